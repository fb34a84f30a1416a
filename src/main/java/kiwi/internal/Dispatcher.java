package kiwi.internal;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Dispatcher {
    private int maxRequests = 64;
    private int maxRequestsPerHost = 5;

    private final Deque<Object> readyAsyncCalls = new ArrayDeque();
    private final Deque<Object> runningAsyncCalls = new ArrayDeque();
    private final Deque<LoadCall> runningCalls = new ArrayDeque();

    /**
     * Both methods lock this instance, so the running-call deque is never changed concurrently.
     */
    synchronized void executed(LoadCall call) {
        this.runningCalls.add(call);
    }

    synchronized void finished(DataLoader call) {
        // A call finished twice, or never registered, fails with AssertionError.
        if (!this.runningCalls.remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
        }
    }
}
