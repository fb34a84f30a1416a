/*
 * Gets a Google Cloud Messaging registration token for a sender id, retrying on I/O errors, and
 * reports the outcome through a PushTokenCallback. After a success the token is also broadcast in
 * an Intent whose action comes from KiwiAction. register is a blocking network call, so the caller
 * waits through every attempt.
 */
package kiwi.internal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.io.IOException;

public class PushTokenRegistrar {

    private static final Integer MAX_RETRIES = 5;

    public static void requestPushToken(final Context context, final String senderId, PushTokenCallback callback) {
        GoogleCloudMessaging instance = GoogleCloudMessaging.getInstance(context);
        String token = null;
        // Counts the failures still allowed: five IOExceptions in a row end the loop, with no
        // pause between attempts.
        Integer retryCount = MAX_RETRIES;

        while ((token == null) && (retryCount > 0)) {
            try {
                token = instance.register(senderId);
            } catch (IOException e)
            {
                retryCount = retryCount - 1;

                // Retry messages are built only when debug logging is on for the tag.
                if (Log.isLoggable("KIWI_SDK", Log.DEBUG)) {
                    if (retryCount > 0) {
                        KLog.d(PushTokenRegistrar.class, "KIWI_SDK", "Could not get Gcm registrationId. Will retry more {0} times. message: {1}", retryCount, e.getMessage());
                    } else {
                        KLog.d(PushTokenRegistrar.class, "KIWI_SDK", "Unable to retrieve Gcm registrationId. message: {0}", e.getMessage());
                    }
                }
            }
        }

        // A blank or whitespace-only token is treated like no token and reported as a failure.
        if ((token != null) && !(token.trim().isEmpty())) {
            callback.onTokenRecovered(token);
            // The callback has already fired before this point, so a broadcast error cannot undo
            // the success.
            broadcastPushToken(context, token);
        } else {
            callback.onTokenFailed();
        }
    }

    private static void broadcastPushToken(Context context, String token) {
        Intent intent = new Intent();

        intent.setAction(KiwiAction.KIWI_PUSH_TOKEN_RECEIVED.getAction(context));
        intent.putExtra(KiwiActionParameter.PUSH_TOKEN.name(), token);

        try {
            context.sendBroadcast(intent);
        } catch (Exception ex) {
            String messageException = ex.getMessage();
            KLog.e(PushTokenRegistrar.class, "KIWI_SDK", "Unexpected error broadcasting intent for advise push token received! message=" + messageException, ex);
        }
    }

}
