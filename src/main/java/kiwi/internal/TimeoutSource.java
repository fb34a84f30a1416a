/*
 * Wraps a BufferSource so that reads run under the TimeoutControl: read calls enter, delegates,
 * and then reports the outcome with exit(true) on success or exit(false) on any throwable. close
 * reports the same way without calling enter first. timeout() exposes the control itself.
 */
package kiwi.internal;

import java.io.IOException;

class TimeoutSource implements BufferSource {
    final TimeoutControl source;
    final BufferSource timeout;

    TimeoutSource(TimeoutControl source, BufferSource timeout) {
        this.source = source;
        this.timeout = timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        this.source.enter();
        long result;
        try {
            try {
                result = timeout.read(sink, byteCount);
            } catch (IOException e) {
                // The exception returned by exitWithException is thrown and then caught again by
                // the outer block, so exit(false) also runs on this path.
                throw this.source.exitWithException(e);
            }
        } catch (Throwable e) {
            this.source.exit(false);
            throw e;
        }
        this.source.exit(true);
        return result;
    }

    @Override
    public void close() throws IOException {
        try {
            try {
                timeout.close();
            } catch (IOException e) {
                throw this.source.exitWithException(e);
            }
        } catch (Throwable e) {
            this.source.exit(false);
            throw e;
        }
        this.source.exit(true);
    }

    @Override
    public String toString() {
        return "AsyncTimeout.source(" + timeout + ")";
    }

    @Override
    public TimeoutSpec timeout() {
        return source;
    }
}
