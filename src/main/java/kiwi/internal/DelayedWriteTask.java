/*
 * Carries a write request (flag, offset, count and callback) plus a message and arguments handed
 * to MessageTask. When run, it performs the write through the owning PendingTaskQueue.
 */
package kiwi.internal;

import java.io.IOException;

class DelayedWriteTask extends MessageTask {

  final PendingTaskQueue owner;
  final boolean flag;
  final int offset;
  final int count;
  final WriteCallback callback;

  DelayedWriteTask(PendingTaskQueue owner, String msg, Object[] actualArgs, boolean flag, int offset, int count, WriteCallback callback) {
    super(msg, actualArgs);
    this.owner = owner;
    this.flag = flag;
    this.offset = offset;
    this.count = count;
    this.callback = callback;
  }

  @Override
  public void run() {
    // An IOException from the write is caught here and not rethrown, so run always returns
    // normally.
    try {
      this.owner.write(flag, offset, count, callback);
    } catch (IOException e) {
      //no-op
    }
  }


}
