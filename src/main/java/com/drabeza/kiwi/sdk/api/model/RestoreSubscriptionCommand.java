package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** A store subscription to restore on the server. */
@KeepGettersSetters
public class RestoreSubscriptionCommand extends StoreSubscriptionCommand<RestoreSubscriptionCommand> {
}
