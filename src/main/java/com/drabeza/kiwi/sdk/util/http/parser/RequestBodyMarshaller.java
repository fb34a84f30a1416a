package com.drabeza.kiwi.sdk.util.http.parser;

import java.io.IOException;

/** Turns a request body object into the bytes sent, and names their content type. */
public interface RequestBodyMarshaller<T> {
    byte[] marshall(T body) throws IOException;

    String getContentType();
}
