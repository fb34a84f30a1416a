/*
 * Cancels one pending request when the observer agrees, first resetting its stream with a cancel
 * code and then dropping it from the queue's pending map.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.List;

class SessionCancelTask extends MessageTask {
  final PendingTaskQueue owner;
  final int requestId;
  final List ids;

  SessionCancelTask(final PendingTaskQueue owner, final String route, final Object[] args, final int id, final List ids) {
    super(route, args);
    this.owner = owner;
    this.requestId = id;
    this.ids = ids;
  }

  @Override
  public void execute() {
    if (owner.requestObserver.shouldCancel(requestId, ids)) {
      try {
    	owner.writer.resetStream(requestId, ErrorCode.CANCEL);
        // The pending map is guarded by the owner's lock; if the reset throws, the entry is left
        // in the map.
        synchronized (owner) {
          owner.pendingRequests.remove(requestId);
        }
      } catch (IOException e) {
        // nop
      }
      
    }
  }
}
