package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** Registers one-off store purchases with the server. */
@Keep
public interface KiwiPurchaseManagement {
    Future<Void> register(RegisterPurchaseCommand command, RegisterPurchaseListener listener);
}
