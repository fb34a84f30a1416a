package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A store subscription to hand to the server. */
@KeepGettersSetters
public class RegisterSubscriptionCommand extends StoreSubscriptionCommand<RegisterSubscriptionCommand> {
}
