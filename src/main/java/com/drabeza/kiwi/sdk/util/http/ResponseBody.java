package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.nio.charset.Charset;

/** The bytes of a response, read once and readable as often as needed. */
@Keep
public class ResponseBody {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public <T> T asCustom(ResponseBodyUnmarshaller<T> unmarshaller) {
        return unmarshaller.unmarshall(bytes);
    }

    public String asString() {
        return new String(bytes, UTF8);
    }

    public byte[] asBytes() {
        return bytes;
    }
}
