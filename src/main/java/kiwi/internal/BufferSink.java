package kiwi.internal;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A destination for a stream of bytes.
 */
public interface BufferSink extends Closeable, Flushable {

  /**
   * Appends {@code byteCount} bytes from {@code source} to this sink.
   */
  void write(Buffer source, long byteCount) throws IOException;

  /** Returns the timeout for this sink. */
  TimeoutSpec timeout();

  /** Flushes any buffered bytes. */
  @Override
  void flush() throws IOException;

  /**
   * Closes this sink.
   */
  @Override
  void close() throws IOException;
}
