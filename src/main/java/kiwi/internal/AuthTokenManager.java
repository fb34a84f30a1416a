/*
 * Keeps one shared authentication token for the app; getInstance creates it on first use and then
 * reuses it. Building the instance hands an AuthTokenLoader to AsyncExecutor, and
 * getAuthenticationToken waits on that future the first time a token is needed, keeping the result
 * in memory. setAuthenticationToken and clear change both the in-memory value and
 * AuthTokenStorage.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Future;

/**
 * Manager of the Auth (authenticationToken) configuration.
 * 
 */
public class AuthTokenManager {
    private static AuthTokenManager instance;

    /**
     * Cached application authentication token.
     */
    private String authenticationToken;

    private Future<String> tokenFuture;

    private final Context context;

    final AuthTokenStorage storage;

    private AuthTokenManager(Context context) {
        this.context = context;
        this.storage = new AuthTokenStorage(context);

        startTokenFetch();
    }

    private void startTokenFetch() {
        this.tokenFuture = AsyncExecutor.submit(new AuthTokenLoader(this));
    }

    public void clear() {
        this.authenticationToken = null;
        this.tokenFuture = null;
        this.storage.save(null);
    }

    public static AuthTokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthTokenManager(context);
        }

        return instance;
    }

    public String getAuthenticationToken() {
        if (this.authenticationToken == null) {
            try {
                if (tokenFuture == null) {
                    startTokenFetch();
                }
                // Blocks until the loader finishes. A null result leaves the field empty, so the
                // next call reads the same future again.
                authenticationToken = tokenFuture.get();

            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "FAILED to get authenticationToken from asynchronous execution.",
                        e);
                // Dropping the failed future makes the next call start a new load rather than fail
                // the same way again.
                tokenFuture = null;
            }

        }

        return this.authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
        this.storage.save(authenticationToken);
    }

}
