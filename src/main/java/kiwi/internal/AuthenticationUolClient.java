package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowResponse;

import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** auth().uol(): the UOL OAuth flow of UolAuthenticationManager, its start run on AsyncExecutor. */
public class AuthenticationUolClient implements KiwiAuthenticationUolManagement {
    private final UolAuthenticationManager manager;

    public AuthenticationUolClient(Context context) {
        this.manager = UolAuthenticationManager.getInstance(context);
    }

    @Override
    public String getWebViewCallbackUrlScheme() {
        return manager.getScheme();
    }

    @Override
    public UolAuthenticationFlowResult parseAuthenticationResult(URI uri) {
        return manager.parseAuthResult(uri);
    }

    @Override
    public Future<UolStartAuthenticationFlowResponse> startAuthenticationFlow() {
        return AsyncExecutor.submit(new Callable<UolStartAuthenticationFlowResponse>() {
            @Override
            public UolStartAuthenticationFlowResponse call() {
                return manager.startAuthentication();
            }
        });
    }
}
