/*
 * Closeable source that reads up to a byte count into a Buffer and exposes its timeout settings.
 */
package kiwi.internal;

import java.io.Closeable;
import java.io.IOException;

public interface BufferSource extends Closeable {
    @Override
    void close() throws IOException;

    long read(Buffer buffer, long byteCount) throws IOException;

    TimeoutSpec timeout();
}
