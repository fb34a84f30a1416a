package com.drabeza.kiwi.sdk.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.concurrent.Callable;

/**
 * Runs a request on the calling thread. Without a network, or when the call throws, the caller's
 * default value comes back instead.
 */
@Keep
public final class HttpRequestExecutor {

    private HttpRequestExecutor() {}

    public static <T> T postRequest(String tag, Context context, T defaultValue, Callable<T> call) {
        if (!isConnected(context)) {
            KLog.w(HttpRequestExecutor.class, "KIWI_SDK", "[{0}] No network available", tag);
            return defaultValue;
        }
        try {
            T result = call.call();
            return result == null ? defaultValue : result;
        } catch (Exception e) {
            KLog.e(HttpRequestExecutor.class, "KIWI_SDK", "[{0}] Request failed: {1}", tag, e.getMessage());
            return defaultValue;
        }
    }

    private static boolean isConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null || info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }
}
