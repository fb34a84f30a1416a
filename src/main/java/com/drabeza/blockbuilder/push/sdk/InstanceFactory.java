/*
 * Supplies the push module to the lazy delegate in PushNotificationModule.Companion; the delegate
 * calls invoke once and keeps the module it builds.
 */
package com.drabeza.blockbuilder.push.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    public final PushNotificationModule create() {
        return new PushNotificationModule(null);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
