/*
 * Holds one process-wide push module, created on the first getInstance call through a Kotlin lazy
 * delegate and InstanceFactory. Callers store a NotificationConfiguration with configuration,
 * which returns the same instance for chaining, and then call init with a Context. init creates
 * the notification channel on Android O and later, builds the Kiwi SDK, starts an install id
 * lookup whose result InstallIdListener only logs, and hands the SDK to AnalyticsTracker so that
 * later track calls on events reach Kiwi. The SDK and the configuration live in instance fields of
 * that single module.
 */
package com.drabeza.blockbuilder.push.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsTracker;
import com.drabeza.blockbuilder.push.sdk.notification.builder.NotificationHelper;
import com.drabeza.blockbuilder.push.sdk.config.NotificationConfiguration;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.KiwiUserManagement;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PushNotificationModule {

    private PushNotificationModule() {}

    /**
     * Only delegates to the private constructor; InstanceFactory calls it with a null marker.
     */
    public PushNotificationModule(DefaultConstructorMarker marker) {
        this();
    }

    public static final Companion Companion = new Companion(null);
    public static final String TAG = "BlockBuilder Push";

    public static final class Companion {

        /**
         * Kotlin's lazy with no mode given is synchronized, so concurrent first calls still yield
         * a single module.
         */
        private static final Lazy instanceDelegate = LazyKt.lazy(InstanceFactory.INSTANCE);

        // Property metadata for the lazily delegated "instance" property.
        static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Lcom/drabeza/blockbuilder/push/sdk/PushNotificationModule;");
            Reflection.property1(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PushNotificationModule getInstance() {
            Lazy lazy = instanceDelegate;
            KProperty property = $$delegatedProperties[0];
            return (PushNotificationModule) lazy.getValue();
        }
    }

    public static PushNotificationModule getInstance() {
        return Companion.getInstance();
    }

    /**
     * Returning this allows getInstance().configuration(cfg).init(ctx); a null configuration is
     * rejected with an exception before anything is stored.
     */
    public final PushNotificationModule configuration(NotificationConfiguration notificationConfiguration) {
        Intrinsics.checkParameterIsNotNull(notificationConfiguration, "notificationConfiguration");
        setConfiguration(notificationConfiguration);
        return this;
    }

    /**
     * Null until configuration has been called.
     */
    public final NotificationConfiguration getConfiguration() {
        return configuration;
    }

    private KiwiSDK kiwiSDK;

    private NotificationConfiguration configuration;

    private final void setConfiguration(NotificationConfiguration value) {
        configuration = value;
    }

    public final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Notification channels exist only from API 26, so the channel is created there before any
        // notification could be posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.INSTANCE.createNotificationChannel(context);
        }

        kiwiSDK = KiwiSDKBuilder.create().withContext(context).build();

        String message;
        KiwiSDK kiwiSdk = kiwiSDK;
        // When the build gives null, neither the user lookup nor the tracker setup runs, so the
        // tracker sinks stay unset and tracked events are dropped.
        if (kiwiSdk != null) {
            KiwiUserManagement user = kiwiSdk.user();
            if (user != null) {
                user.fetchInformation(new InstallIdListener());
            }
            AnalyticsTracker.INSTANCE.init(kiwiSdk);
            message = "Push module initialized successful.";
        } else {
            message = "Push module initialization error. Kiwi not found!";
        }
        Log.i(TAG, message);
    }
}
