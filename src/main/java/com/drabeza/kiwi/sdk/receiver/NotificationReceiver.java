package com.drabeza.kiwi.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.util.proguard.KeepPublicProtectedClassMemberNames;

import kiwi.internal.PushNotificationRouter;

/** Target of a tapped push notification: hands it to PushNotificationRouter to open. */
@KeepPublicProtectedClassMemberNames
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationRouter.handleOpenNotification(context, intent);
    }
}
