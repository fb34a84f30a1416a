/*
 * Processes queued push intents. It skips empty intents and instance-ID messages, then dispatches
 * on the GCM message type. For data messages it tracks a push-received event and drops
 * publications already seen. It then posts a notification, ignores an SDK-silent push, or forwards
 * an app-silent push to the router. The push type comes from the intent extras or, when a content
 * ID is present, from the map returned by recoverPushPayload, which is then copied into the
 * intent. Notification building is split into protected hooks (intent, icons, customization,
 * dispatch) that subclasses can override.
 */
package com.drabeza.kiwi.sdk.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.push.model.PushParameter;
import com.drabeza.kiwi.sdk.receiver.NotificationReceiver;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.KeepPublicProtectedClassMemberNames;
import com.drabeza.kiwi.sdk.util.push.PushPayloadUtils;

import kiwi.internal.JobIdRegistry;
import kiwi.internal.JobIntentServiceBase;
import kiwi.internal.EventTracker2;
import kiwi.internal.PublicationRegistry;
import kiwi.internal.PushNotificationRouter;
import kiwi.internal.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

@KeepPublicProtectedClassMemberNames
public class GCMIntentService extends JobIntentServiceBase {

    public static final String TAG = "KIWI_SDK";
    public static final String GOOGLE_IDENTIFIER = "google.com/iid";
    public static final String EXTRA_KEY_FROM = "from";
    public static final String KIWI_DEFAULT_CHANNEL_ID = "default";

    /**
     * Maps the numeric push type in the payload to the action onMessage performs. INVALID (-1) has
     * no case in onMessage's switch and ends in the logged default branch.
     */
    public enum ActionType {
        CREATE_NOTIFICATION(0),
        SDK_SILENT(1),
        APP_SILENT(2),
        INVALID(-1);

        Integer code;

        ActionType(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }

        /**
         * Returns null rather than INVALID for a null or non-numeric string, since parseInt throws
         * and the exception is caught. It also returns null for a number with no matching
         * constant, such as "7".
         */
        public static ActionType fromTypeString(String typeString) {
            try {
                return fromCode(Integer.parseInt(typeString));
            } catch (Exception e) {
                KLog.e(GCMIntentService.class, TAG, "Error while trying to convert actionType: {0} to integer", typeString);
                return null;
            }
        }

        public static ActionType fromCode(Integer code) {

            for (ActionType actionType : ActionType.values()) {
                // Codes are boxed Integers, so equals compares values; a null code matches nothing
                // and yields null.
                if (actionType.getCode().equals(code)) {
                    return actionType;
                }
            }

            return null;
        }
    }

    /**
     * A single registry-assigned ID, so all work queued through enqueueWork goes to this service's
     * one job queue.
     */
    private static final Integer jobId = JobIdRegistry.GCM.getJobId();

    public static final String KIWI_PUSH_NOTIFICATION = "KIWI_PUSH_NOTIFICATION";

    /**
     * Any failure while building or posting is logged and swallowed, so one bad push does not fail
     * the work item. This includes the IllegalArgumentException thrown for a push with no text
     * fields.
     */
    private void createAndDispatchNotification(Context context, Intent intent) {

        try {
            Notification notification = buildNotification(context, intent);

            dispatchNotification(notification, context, intent);

        } catch (Exception e) {
            KLog.e(this, TAG, "Exception occurred creating notification. message: {0}", e.getMessage(), e);
        }
    }

    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, GCMIntentService.class, jobId, intent);
    }

    // ------------------------------------------------------------------------

    protected Notification buildNotification(Context context, Intent intent) {

        String title = intent.getStringExtra(PushParameter.NOTIFICATION_ALERT.getKeyName());
        String msgText = intent.getStringExtra(PushParameter.NOTIFICATION_MESSAGE.getKeyName());
        String ticker = intent.getStringExtra(PushParameter.NOTIFICATION_TICKER.getKeyName());

        //There is nothing to create notification, there is nothing to do
        if (((title == null || "".equals(title)) && (msgText == null || "".equals(msgText)) && (ticker == null || "".equals(ticker)))) {
            // Reached only when title, message and ticker are all null or empty; one non-empty
            // field is enough to go on.
            throw new IllegalArgumentException("Cannot create notification without proper fields.");
        }

        // Runs before the builder is created because on API 26 and later the notification is only
        // shown if its channel exists.
        String notificationChannelId = ensureNotificationChannel(intent);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannelId);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setOngoing(false);
        // -1 is Notification.DEFAULT_ALL, which turns on default sound, vibration and lights;
        // priority 0 is PRIORITY_DEFAULT.
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setPriority(0);
        notificationBuilder.setTicker(ticker);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(msgText);
        notificationBuilder.setSmallIcon(getSmallIcon(context, intent));
        notificationBuilder.setLargeIcon(getLargeIcon(context, intent));
        NotificationCompat.BigTextStyle customStyle = new NotificationCompat.BigTextStyle();
        customStyle.bigText(msgText);
        notificationBuilder.setStyle(customStyle);

        Intent notificationIntent = getNotificationIntent(context, intent);
        // Request code 0 and the same action and component mean every push reuses one
        // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the current push's.
        // FLAG_IMMUTABLE is required when targeting API 31 or later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);
        // Called last, so whatever a subclass sets here overrides the defaults above.
        customizeNotification(notificationBuilder, context, intent);

        KLog.d(this, TAG, "About to create notification with following parameters: " +
                "ticker={0}, title={1}, message={2}, intentAction={3}, extras: {4}", ticker, title, msgText, notificationIntent.getAction(), notificationIntent.getExtras());

        Notification notification = notificationBuilder.build();


        return notification;
    }

    protected void dispatchNotification(Notification notification, Context context, Intent intent) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 means each new notification replaces the one previously shown instead of
        // adding another.
        mNotificationManager.notify(0, notification);
    }

    protected Intent getNotificationIntent(Context context, Intent intent) {
        // The action is prefixed with the host app's package name, for example
        // com.example.app.KIWI_PUSH_NOTIFICATION. All push extras are copied, so
        // NotificationReceiver gets the full payload.
        String intentAction = context.getPackageName() + "." + KIWI_PUSH_NOTIFICATION;
        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
        notificationIntent.setAction(intentAction);
        notificationIntent.putExtras(intent.getExtras());
        return notificationIntent;
    }

    protected Bitmap getLargeIcon(Context context, Intent intent) {
        return null;
    }

    /**
     * Uses the app icon from ApplicationInfo. A value of 0 means no icon is set, so the platform
     * alert drawable is used instead.
     */
    protected int getSmallIcon(Context context, Intent intent) {

        ApplicationInfo applicationInfo = context.getApplicationInfo();

        if (applicationInfo != null) {
            int defaultIcon = applicationInfo.icon;
            if (defaultIcon != 0) {
                return defaultIcon;
            }
        }

        return android.R.drawable.ic_dialog_alert;
    }

    protected void customizeNotification(NotificationCompat.Builder builder, Context context, Intent intent) {

    }

    // ------------------------------------------------------------------------


    @Override
    protected void onHandleWork(Intent intent) {
        Bundle extras = intent.getExtras();

        try {

            GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging.getInstance(this);

            String messageType = googleCloudMessaging.getMessageType(intent);

            // Intents without extras are ignored, pushes from the instance-ID sender are skipped,
            // and message types other than the three listed fall through with no action.
            if (extras != null && !extras.isEmpty()) {
                if (GOOGLE_IDENTIFIER.equals(extras.getString(EXTRA_KEY_FROM))) {
                    KLog.i(this, TAG, "Received empty push from google, will not handle it");

                } else {
                    if ("gcm".equals(messageType)) {
                        onMessage(this, intent);

                    } else if ("send_error".equals(messageType)) {
                        onError(this, intent);

                    } else if ("deleted_messages".equals(messageType)) {
                        onDeletedMessages(this, intent);
                    }
                }
            }

        } catch (Exception e) {
            // Logged here so the work item still completes when GCM lookup or a handler throws.
            KLog.e(this, TAG, "FAILED to handle intent on GCMIntentService. message={0}", e.getMessage(), e);
        }
    }

    protected void onDeletedMessages(Context context, Intent intent) {
        KLog.i(this, TAG, "Received deleted messages notification.");
    }

    public void onError(Context context, Intent intent) {
        KLog.i(this, TAG, "Received error: {0}", intent);
    }

    protected void onMessage(Context context, Intent intent) {
        KLog.d(this, TAG, "Received message. Extras: {0}", intent.getExtras());

        // The default when the push names no valid type.
        ActionType actionType = ActionType.CREATE_NOTIFICATION;

       	String publicationId = intent.getStringExtra(PushParameter.PUBLICATION_ID.getKeyName());

		MediaInfo mediaInfo = PushPayloadUtils.extractMediaInfoFromPushPayload(intent);

        // The event is tracked before the duplicate check, so a repeated publication is still
        // reported each time it arrives.
        Event event = new Event().withEventType(EventType.PUSH_RECEIVED);

		if (publicationId != null && !publicationId.trim().isEmpty()) {
			event.addToPayload(PushParameter.PUBLICATION_ID.getKeyName(), publicationId);
		}

		if (mediaInfo != null)
			event.setEventMediaInfo(mediaInfo);

		EventTracker2.getInstance(context).track(event);

		// A false result from the registry stops processing before any notification. A blank but
		// non-null ID is still checked here even though it was not added to the payload.
		if (publicationId != null && !isNewPublication(publicationId, context)) {
			KLog.e(this, TAG, "Had Already received this push publication. It will not be processed. PublicationId: {0}", publicationId);
			return;
		}

	 	// With a content ID the type is read only from the recovered payload. The base
	 	// recoverPushPayload returns an empty map, so without an override the type stays
	 	// CREATE_NOTIFICATION and nothing is copied.
	 	if (intent.getStringExtra(PushParameter.PUSH_CONTENT_ID.getKeyName()) != null) {
            String contentId = intent.getStringExtra(PushParameter.PUSH_CONTENT_ID.getKeyName());
            KLog.d(this, TAG, "Will retrieve content of pushMessage from external push server. Id of the message: {0}", contentId);

            Map<String, String> messagePayload = recoverPushPayload(contentId);
            KLog.d(this, TAG, "Push content retrieved from external: {0}", messagePayload);

            if (messagePayload.get(PushParameter.PUSH_TYPE.getKeyName()) != null) {
                actionType = ActionType.fromTypeString(messagePayload.get(PushParameter.PUSH_TYPE.getKeyName()));
                // Copied only when the payload carries a type, so notification building and the
                // notification intent see the recovered fields.
                copyPayloadToIntent(intent, messagePayload);
            }

        } else {
            actionType = ActionType.fromTypeString(intent.getStringExtra(PushParameter.PUSH_TYPE.getKeyName()));
        }

        // Missing, non-numeric and unknown types come back as null and fall back to a
        // notification. For example, "abc" leads to a notification, while "-1" maps to INVALID and
        // reaches the default branch.
        if (actionType == null) {
            actionType = ActionType.CREATE_NOTIFICATION;
        }

        KLog.d(this, TAG, "Action to perform: {0}", actionType);

        switch (actionType) {
            case CREATE_NOTIFICATION:
                createAndDispatchNotification(context, intent);
                break;
            case SDK_SILENT:
                KLog.d(this, TAG, "Kiwi silent notification.");
                break;
            case APP_SILENT:
                KLog.d(PushNotificationRouter.class, TAG, "App silent notification received - it will be handled by app.");
                PushNotificationRouter.handleSilentNotification(context, intent);
                break;
            default:
                KLog.w(this, TAG, "Action {0} will not be handled.", actionType);
                break;
        }
    }

    /**
     * Hook for fetching a push body by content ID. It must return a non-null map, because
     * onMessage calls get on the result directly.
     */
    protected Map<String, String> recoverPushPayload(String id) {
        return new HashMap<>();
    }

    private String ensureNotificationChannel(Intent intent) {

        // Channels do not exist before API 26, and the builder ignores the channel ID there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "default";
        }

        // Uses the channel ID from the push, or "default". The display name is the ID passed
        // through StringUtils.capitalize with underscores turned into spaces.
        String notificationChannelIdentifier = (String) Optional.ofNullable(intent.getStringExtra(PushParameter.NOTIFICATION_CHANNEL_ID.getKeyName())).orElse(KIWI_DEFAULT_CHANNEL_ID);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);

        if (notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelIdentifier, StringUtils.capitalize(notificationChannelIdentifier).replaceAll("_", " "), NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose ID already exists is allowed, so this can run for every
            // push without error.
            notificationManager.createNotificationChannel(notificationChannel);
            return notificationChannelIdentifier;
        }

        // Without a notification manager no channel is created, and the default ID is returned.
        return "default";
    }

    private void copyPayloadToIntent(Intent intent, Map<String, String> messagePayload) {
        for (String key : messagePayload.keySet()) {
            String value = messagePayload.get(key);
            // putExtra overwrites any existing extra with the same key, so recovered values take
            // precedence over the original push fields.
            intent.putExtra(key, value);
        }
    }

    private boolean isNewPublication(String publicationId, Context applicationContext) {
        // A new registry is made on each call; what counts as already seen is up to
        // registerPublication's return value.
        PublicationRegistry registry = new PublicationRegistry(applicationContext);
        return registry.registerPublication(publicationId);
    }
}
