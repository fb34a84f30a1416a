/*
 * Callable that signs in with the stored email and password through the sessionStore of the given
 * KiwiAuthenticationImpl. call() just runs execute(), so both return the same SignInResponse and
 * let any exception propagate.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;

import java.util.concurrent.Callable;

class SignInCallable implements Callable<SignInResponse>
{
    final KiwiAuthenticationImpl auth;
    final String username;
    final String password;


    SignInCallable(KiwiAuthenticationImpl auth, String _username, String _password)
    {
        this.auth = auth;
        username = _username;
        password = _password;
    }


    public SignInResponse execute()
            throws Exception
    {
        return auth.sessionStore.signInWithEmail(username, password);
    }

    @Override
    public SignInResponse call()
            throws Exception
    {
        return execute();
    }
}
