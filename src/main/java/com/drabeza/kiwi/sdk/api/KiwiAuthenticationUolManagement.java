package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.net.URI;
import java.util.concurrent.Future;

/** Sign-in through UOL's OAuth flow. */
@Keep
public interface KiwiAuthenticationUolManagement {
    String getWebViewCallbackUrlScheme();
    
    UolAuthenticationFlowResult parseAuthenticationResult(URI uri);
    
    Future<UolStartAuthenticationFlowResponse> startAuthenticationFlow();
}
