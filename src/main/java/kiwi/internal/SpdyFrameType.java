/*
 * Frame types with identity predicates: isReplyOrHeaders is true only for SPDY_REPLY and
 * SPDY_HEADERS, and no predicate matches HTTP_20_HEADERS.
 */
package kiwi.internal;

public enum SpdyFrameType {
    SPDY_SYN_STREAM,
    SPDY_REPLY,
    SPDY_HEADERS,
    HTTP_20_HEADERS;

    public boolean isReplyOrHeaders() {
        return this == SPDY_REPLY || this == SPDY_HEADERS;
    }

    public boolean isSynStream() {
        return this == SPDY_SYN_STREAM;
    }

    public boolean isHeaders() {
        return this == SPDY_HEADERS;
    }

    public boolean isReply() {
        return this == SPDY_REPLY;
    }
}
