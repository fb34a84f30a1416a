/*
 * Inserts one event record into the event database on a background-priority thread and logs
 * whether the insert succeeded. Nothing is returned to the caller.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

public class EventInsertTask implements Runnable {

    private EventRecord event;
    private EventDatabase repository;

    public EventInsertTask(EventRecord event, EventDatabase repository) {
        this.event = event;
        this.repository = repository;
    }

    @Override
    public void run() {
        // Lowers the priority of the thread running this task, not the caller's, before the
        // database work starts.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // insert reports its outcome as a boolean; false takes the error-log branch rather than
        // throwing.
        if (repository.insert(event)) {
            KLog.d(this,
                "KIWI_SDK",
                "Event inserted on repository. event={0}",
                event);
        } else {
            KLog.e(this,
                "KIWI_SDK",
                "FAILED! EventTO was not inserted on repository. event={0}",
                event);
        }
    }
}
