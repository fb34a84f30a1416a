package kiwi.internal;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Keeps the most recent of a series of IOExceptions. When addSuppressed() is
 * available, the previous exception is added as suppressed to the newer one.
 */
public final class SuppressibleIOException extends Exception {
    /**
     * Looked up by reflection so the class still loads where Throwable.addSuppressed is absent.
     * When it is null, chaining keeps only the newest exception.
     */
    private static final Method addSuppressedMethod;

    static {
        Method method;
        try {
            method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
        } catch (final Exception e) {
            method = null;
        }
        addSuppressedMethod = method;
    }

    private IOException cause;

    public SuppressibleIOException(final IOException cause) {
        super(cause);
        this.cause = cause;
    }

    public IOException getLastException() {
        return cause;
    }

    /**
     * The newest exception becomes the last one and gets the previous one as suppressed.
     * getCause() still returns the first exception.
     */
    public void chain(final IOException cause) {
        suppress(cause, this.cause);
        this.cause = cause;
    }

    private void suppress(final IOException t, final IOException suppressed) {
        if (null != addSuppressedMethod) {
            try {
                addSuppressedMethod.invoke(t, suppressed);
            } catch (InvocationTargetException | IllegalAccessException e) {
                // no-op
            }
        }
    }
}
