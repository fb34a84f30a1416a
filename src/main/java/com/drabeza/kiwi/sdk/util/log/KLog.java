package com.drabeza.kiwi.sdk.util.log;

import android.util.Log;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.text.MessageFormat;
import java.util.Arrays;

@Keep
public class KLog {

    private static String formatMessage(final Object caller, final String message, Object... objects) {
        final String className = caller instanceof Class ? ((Class<?>) caller).getSimpleName() : caller.getClass().getSimpleName();
        String fullMessage = String.format("%s: %s", className, message);

        String stackTrace = null;

        //last param is Throwable
        if (objects.length > 0) {
            if (objects[objects.length - 1] instanceof Throwable) {
                stackTrace = android.util.Log.getStackTraceString((Throwable) objects[objects.length - 1]);
                objects = Arrays.copyOf(objects, objects.length - 1);
            }
        }

        //format message
        if (objects.length > 0) {
            try {
                fullMessage = MessageFormat.format(fullMessage, objects);
            }
            catch (final Exception ex) {
                fullMessage += ". Args=" + Arrays.toString(objects);
            }
        }

        //append stack trace to the end if there is one
        if (stackTrace != null) {
            fullMessage += "\n" + stackTrace;
        }

        return fullMessage;
    }

    public static void v(final Object caller, final String tag, final String message, final Object... objects) {
        if (Log.isLoggable(tag, android.util.Log.VERBOSE)) {
            android.util.Log.v(tag, formatMessage(caller, message, objects));
        }
    }

    public static void d(final Object caller, final String tag, final String message, final Object... objects) {
        if (Log.isLoggable(tag, android.util.Log.DEBUG)) {
            android.util.Log.d(tag, formatMessage(caller, message, objects));
        }
    }

    public static void i(final Object caller, final String tag, final String message, final Object... objects) {
        if (Log.isLoggable(tag, android.util.Log.INFO)) {
            android.util.Log.i(tag, formatMessage(caller, message, objects));
        }
    }

    public static void w(final Object caller, final String tag, final String message, final Object... objects) {
        if (Log.isLoggable(tag, android.util.Log.WARN)) {
            android.util.Log.w(tag, formatMessage(caller, message, objects));
        }
    }

    public static void e(final Object caller, final String tag, final String message, final Object... objects) {
        android.util.Log.e(tag, formatMessage(caller, message, objects));
    }

    public static void wtf(final Object caller, final String tag, final String message, final Object... objects) {
        android.util.Log.wtf(tag, formatMessage(caller, message, objects));
    }
}
