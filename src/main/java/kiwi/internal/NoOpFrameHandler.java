/*
 * Frame handler that discards everything: data payloads are skipped from the source, headers and
 * trailers are accepted by returning true, and resets are ignored.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.List;

final class NoOpFrameHandler implements FrameHandler {
  @Override
  public boolean onData(int streamId, ByteSource source, int byteCount, boolean inFinished) throws IOException {
    // Consumes the byteCount payload bytes instead of leaving them in source.
    source.skip(byteCount);
    return true;
  }

  @Override public void onReset(int streamId, ErrorCode errorCode) {
  }

  @Override
  public boolean onHeaders(int streamId, List<Header> headerBlock) {
    return true;
  }

  @Override
  public boolean onTrailers(int streamId, List<Header> responseHeaders, boolean inFinished) {
    return true;
  }
}
