package kiwi.internal;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Futures that are already done, holding the given value. */
public final class FutureFactory {

    private FutureFactory() {}

    public static <T> Future<T> completed(Class<T> type, T value) {
        return CompletableFuture.completedFuture(value);
    }

    public static <T> Future<T> completedFuture(Class<T> type, T value) {
        return CompletableFuture.completedFuture(value);
    }

    public static <T> Future<T> createFuture(Class<T> type, T value) {
        return CompletableFuture.completedFuture(value);
    }

    public static <T> Future<T> createFuture(ResultHandler<T> handler, T value) {
        return CompletableFuture.completedFuture(value);
    }

    public static <T> Future<T> immediateFuture(Class<T> type, T value) {
        return CompletableFuture.completedFuture(value);
    }
}
