/*
 * Turns an incoming push intent into an app-level intent. An opened notification is delivered
 * either by starting an activity or by sending one broadcast, depending on the open method carried
 * in the intent. A silent notification is sent as an explicit broadcast to each receiver class
 * configured in SdkConfig for its action. In both cases the action comes from the push, or else is
 * derived from the package name, and the original extras are copied onto the new intent.
 */
package kiwi.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabeza.kiwi.sdk.push.model.PushParameter;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.ArrayList;
import java.util.Iterator;

public class PushNotificationRouter {

	public static void handleOpenNotification(final Context context,
			final Intent intent) {

		final String action = intent
				.getStringExtra(PushParameter.PUSH_ACTION.getKeyName());

		NotificationOpenMethod openMethod = NotificationOpenMethod
				.parse(intent
						.getStringExtra(PushParameter.NOTIFICATION_OPEN_METHOD
								.getKeyName()));

		// A missing or unparsed open method falls back to starting an activity.
		if (openMethod == null) {
			openMethod = NotificationOpenMethod.START_ACTIVITY;
		}

		String actionUri;

		if (action != null) {
			actionUri = action;
			KLog.d(PushNotificationRouter.class, "KIWI_SDK", "Action uri received: {0}.", actionUri);
		} else {
			// For package "a.b" the default action is "a.b.KIWI_DEFAULT_OPEN_NOTIFICATION".
			actionUri = context.getPackageName()
					+ ".KIWI_DEFAULT_OPEN_NOTIFICATION";
			KLog.d(PushNotificationRouter.class, "KIWI_SDK",
					"Did not receive any action uri. Will start default activity with intent action = {0}",
					actionUri);
		}

		switch (openMethod) {
		case START_ACTIVITY:
			startActivityIntent(context, actionUri, intent.getExtras());
			break;
		case SEND_BROADCAST:
			sendBroadcastIntent(context, actionUri, intent.getExtras());
			break;
		// Any other open method is only logged, and nothing is started or sent.
		default:
			KLog.d(PushNotificationRouter.class, "KIWI_SDK",
					"NotificationOpenMethod {0} will not be handled.",
					openMethod);
		}
	}

	public static void handleSilentNotification(final Context context,
			final Intent intent) {

		final String action = intent
				.getStringExtra(PushParameter.PUSH_ACTION.getKeyName());

		String actionUri;

		if (action != null) {
			actionUri = action;
			KLog.d(PushNotificationRouter.class, "KIWI_SDK", "Action uri received: {0}.", actionUri);
		} else {
			// For package "a.b" the default action is "a.b.KIWI_DEFAULT_SILENT_NOTIFICATION",
			// which differs from the opened-notification default.
			actionUri = context.getPackageName()
					+ ".KIWI_DEFAULT_SILENT_NOTIFICATION";
			KLog.d(PushNotificationRouter.class, "KIWI_SDK",
					"Did not receive any action uri. Will start broadcast with intent action = {0}",
					actionUri);
		}

		final ArrayList<ComponentName> broadcastReceivers = findSilentReceivers(
				actionUri, context);

		// When no receivers are configured for the action, the loop does nothing and no broadcast
		// is sent.
		for (final ComponentName componentName : broadcastReceivers) {
			sendBroadcastTo(context, actionUri, intent.getExtras(),
					componentName);
		}

	}

	private static void sendBroadcastIntent(final Context context,
			final String actionUri, final Bundle extras) {
		// This broadcast has no component set, so it is delivered to whatever receivers match the
		// action.
		final Intent intent = new Intent(actionUri);
		intent.putExtras(extras);

		context.sendBroadcast(intent);

		KLog.d(PushNotificationRouter.class, "KIWI_SDK", "Broadcast sent with intent: {0}", intent);

	}

	private static void startActivityIntent(final Context context,
			final String actionUri, final Bundle extras) {
		final Intent activity = new Intent(actionUri);
		// FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context.
		// FLAG_ACTIVITY_SINGLE_TOP reuses the top instance if it is the same activity.
		activity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.putExtras(extras);
		context.startActivity(activity);
	}

	private static ArrayList<ComponentName> findSilentReceivers(
			final String silentReceiverAction, final Context context) {
		final SdkConfig config = SdkConfig.getInstance(context);
		final ArrayList<ComponentName> silentReceivers = new ArrayList<ComponentName>();

		// Each configured value is a receiver class name, which is resolved against this context's
		// package.
		final Iterator<String> withSilentReceiverFilter = config
				.getSilentValues(silentReceiverAction).iterator();
		while (withSilentReceiverFilter.hasNext()) {
			final String receiverClass = withSilentReceiverFilter.next();
			KLog.d(PushNotificationRouter.class, "KIWI_SDK", "Found AppSilentReceiver: {0}.",
					receiverClass);
			silentReceivers
			.add(new ComponentName(context, receiverClass));
		}
		return silentReceivers;
	}

	private static void sendBroadcastTo(final Context context,
			final String actionUri, final Bundle extras,
			final ComponentName componentName) {
		final Intent intent = new Intent(actionUri);
		intent.putExtras(extras);
		// Setting the component makes the broadcast explicit, so only this receiver gets it, even
		// though other receivers may share the action.
		intent.setComponent(componentName);

		context.sendBroadcast(intent);

		KLog.d(PushNotificationRouter.class, "KIWI_SDK", "Broadcast sent with intent: {0}", intent);

	}

}
