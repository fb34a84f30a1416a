package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.tim.TimAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimStartAuthenticationResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.net.URI;
import java.util.concurrent.Future;

/** Sign-in through the TIM carrier's OAuth flow. */
@Keep
public interface KiwiAuthenticationTimManagement {
    String uriScheme();
    
    TimAuthenticationFlowResult parseAuthResult(URI uri);
    
    Future<TimStartAuthenticationResponse> startAuth(long msisdn, String serviceTransactionId);
}
