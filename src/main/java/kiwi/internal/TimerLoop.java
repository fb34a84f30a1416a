/*
 * Drives a Scheduler from one thread, waiting on the scheduler's own monitor between runs, so a
 * notify on that object can wake it early.
 */
package kiwi.internal;

/** Repeatedly runs the scheduler and waits for the delay it returns, until it returns -1. */
class TimerLoop implements Runnable {
    final Scheduler scheduler;

    TimerLoop(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        for (; ; ) {
            long waitNanos = scheduler.runDueTasks(System.nanoTime());
            if (waitNanos == -1) return;
            if (waitNanos > 0) {
                // Object.wait takes milliseconds plus leftover nanoseconds, so 2,500,000 ns splits
                // into 2 ms and 500,000 ns; a zero result loops again without waiting.
                long ms = waitNanos / 1000000;
                waitNanos -= (ms * 1000000);
                synchronized (scheduler) {
                    try {
                        // An interrupt only ends this wait; the loop keeps running.
                        scheduler.wait(ms, (int) waitNanos);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }
}
