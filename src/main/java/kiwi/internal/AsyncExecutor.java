package kiwi.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/** Runs the SDK's background work on its own daemon threads, never on the main looper. */
public final class AsyncExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "kiwi-sdk");
            thread.setDaemon(true);
            return thread;
        }
    });

    private AsyncExecutor() {}

    public static <T> Future<T> submit(Callable<T> task) {
        return EXECUTOR.submit(task);
    }

    @SuppressWarnings("unchecked")
    public static <T> Future<T> submit(Runnable task) {
        return (Future<T>) EXECUTOR.submit(task);
    }
}
