package kiwi.internal;

import java.io.IOException;
import java.util.logging.Level;

/** Hands a frame to the connection's listener; on failure, logs it and closes the frame with a protocol error. */
class ListenerTask extends MessageTask {
    final PendingTaskQueue.Connection connection;
    final Frame frame;

    ListenerTask(PendingTaskQueue.Connection connection, String name, Object[] args, Frame frame) {
        super(name, args);
        this.connection = connection;
        this.frame = frame;
    }

    @Override
    public void execute() {
        try {
            // Only an IOException is caught: it is logged at INFO and the frame closed with
            // PROTOCOL_ERROR, and a failure of that close is dropped. Unchecked exceptions leave
            // execute().
            connection.outer.listener.onFrame(frame);
        } catch (IOException e) {
            Logs.logger.log(Level.INFO,
                    "FramedConnection.Listener failure for " + connection.outer.connection, e);
            try {
                frame.close(ErrorCode.PROTOCOL_ERROR);
            } catch (IOException ignored) {
            }
        }
    }
}
