/*
 * Wraps a BufferSink so each write, flush and close runs between timeout.enter() and an exit call:
 * exit(true) after success and exit(false) when anything is thrown. An IOException from the
 * wrapped sink goes through timeout.exitWithException, and the exception that call returns is the
 * one thrown. timeout() returns the same control object the wrapper uses.
 */
package kiwi.internal;

import java.io.IOException;

class TimeoutSink implements BufferSink {
    final TimeoutControl timeout;
    final BufferSink sink;

    TimeoutSink(TimeoutControl timeout, BufferSink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Enter comes first; every path after it reaches exactly one exit(true) or exit(false).
        this.timeout.enter();

        try {
            try {
                this.sink.write(source, byteCount);
            } catch(IOException e) {
                // The IOException passes through exitWithException, as on the source side, and the
                // outer catch still calls exit(false) before rethrowing it.
                throw this.timeout.exitWithException(e);
            }
        } catch (Throwable e) {
            this.timeout.exit(false);
            // Rethrowing a Throwable compiles because Java's precise rethrow sees that only
            // IOException or unchecked exceptions can reach this point.
            throw e;
        }
        // Reached only when the delegate call returned normally.
        this.timeout.exit(true);

    }

    @Override
    public TimeoutSpec timeout() {
        return this.timeout;
    }

    @Override
    public void close() throws IOException {
        // Same enter/exit bracket as write, so close is also under the timeout.
        this.timeout.enter();

        try {
            try {
                this.sink.close();
            } catch(IOException e) {
                throw this.timeout.exitWithException(e);
            }
        } catch (Throwable e) {
            this.timeout.exit(false);
            throw e;
        }
        this.timeout.exit(true);

    }

    @Override
    public void flush() throws IOException {
        // Same bracket again, so a flush that stalls is timed like a write.
        this.timeout.enter();

        try {
            try {
                this.sink.flush();
            } catch(IOException e) {
                throw this.timeout.exitWithException(e);
            }
        } catch (Throwable e) {
            this.timeout.exit(false);
            throw e;
        }
        this.timeout.exit(true);

    }

    @Override
    public String toString() {
        // The text includes the wrapped sink's own toString.
        return "AsyncTimeout.sink(" + this.sink + ")";
    }
}
