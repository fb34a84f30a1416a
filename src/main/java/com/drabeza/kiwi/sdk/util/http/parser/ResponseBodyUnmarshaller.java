package com.drabeza.kiwi.sdk.util.http.parser;

/** Reads a response body into an object; null when the body cannot be read. */
public interface ResponseBodyUnmarshaller<T> {
    T unmarshall(byte[] body);
}
