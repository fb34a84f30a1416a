package kiwi.internal;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Done futures holding a default value. */
public final class FutureUtils {

    private FutureUtils() {}

    public static <T> Future<T> completedFuture(Class<T> type, T value) {
        return CompletableFuture.completedFuture(value);
    }

    public static <T> Future<T> defaultFuture(Class<T> type, T value) {
        return CompletableFuture.completedFuture(value);
    }
}
