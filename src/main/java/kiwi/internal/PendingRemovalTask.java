package kiwi.internal;

/**
 * Reports a failed pending task, then drops it from its queue.
 */
class PendingRemovalTask extends MessageTask
{
    final int taskId;
    final ErrorCode errorCode;
    final PendingTaskQueue queue;


    /**
     * Instantiates a task that reports a failed pending task and removes it from the queue.
     *
     * @param queue     the owning {@link PendingTaskQueue}
     * @param _logSpec  the message spec
     * @param _logArgs  the arguments of the message spec
     * @param _taskId   the id of the failed task
     * @param _taskType the error code of the failed operation
     */
    PendingRemovalTask(PendingTaskQueue queue, String _logSpec, Object _logArgs[], int _taskId, ErrorCode _taskType)
    {
        super(_logSpec, _logArgs);
        this.queue = queue;
        taskId = _taskId;
        errorCode = _taskType;
    }


    @Override
    public void execute()
    {
        // The callback runs before the removal and outside the lock. The removal itself holds the
        // queue monitor.
        queue.callbacks.onError(taskId, errorCode);
        synchronized (queue) {
            queue.pendingTasks.remove(taskId);
        }
    }
}
