/*
 * Contract for writing protocol frames to one connection: a connection preface, settings and their
 * acknowledgement, headers, push promises, data, stream resets, pings, go-away and window updates.
 * It is Closeable, so callers close it when done, and flush is declared apart from the frame
 * methods.
 */
package kiwi.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {

    void connectionPreface() throws IOException;

    void ackSettings(Settings2 peerSettings) throws IOException;

    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
            throws IOException;

    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
                 List<Header> headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    int maxDataLength();

    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    void ping(boolean reply, int payload1, int payload2) throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void flush() throws IOException;

    void settings(Settings2 okHttpSettings) throws IOException;
}
