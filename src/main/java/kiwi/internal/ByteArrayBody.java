/*
 * Request body over a slice of a byte array: it reports byteCount as its length and writes
 * byteCount bytes of content, starting at offset, to the sink.
 */
package kiwi.internal;

import java.io.IOException;

final class ByteArrayBody extends RequestBody {

    final MediaType mediaType;
    final int byteCount;
    final byte[] content;
    final int offset;

    /**
     * The array is kept as passed and not copied, so later changes to it alter what writeTo sends.
     */
    ByteArrayBody(MediaType mediaType, int byteCount, byte[] content, int offset) {
        this.mediaType = mediaType;
        this.byteCount = byteCount;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
    }
}
