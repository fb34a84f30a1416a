package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationTimManagement;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimStartAuthenticationResponse;

import java.net.URI;
import java.util.concurrent.Future;

/**
 * Provides an implementation of the {@link KiwiAuthenticationTimManagement} interface.
 */
public class AuthTimManager implements KiwiAuthenticationTimManagement {

    /**
     * The context object.
     */
    private final Context context;

    /**
     * The object that starts the TIM authentication and parses its results.
     */
    final TimAuthFlow resultParser;

    /**
     * Instantiates a new TIM authentication manager.
     * 
     * @param context
     *            the context object.
     */
    public AuthTimManager(Context context) {
        super();
        this.context = context;
        // Package-visible so AuthStartTask can call it directly.
        this.resultParser = TimAuthFlow.getInstance(context);
    }

    @Override
    public String uriScheme() {
        // Fixed scheme; changing it changes which URIs the app expects this flow to use.
        return "kwauth";
    }

    @Override
    public TimAuthenticationFlowResult parseAuthResult(URI uri) {
        return resultParser.parseAuthResult(uri);
    }

    @Override
    public Future<TimStartAuthenticationResponse> startAuth(long timAppId, String serviceTransactionId) {
        // The request runs inside AuthStartTask, and the returned Future holds its response or its
        // exception. timAppId travels as requestKey and the transaction id as requestValue.
        return AsyncExecutor.submit(new AuthStartTask(this, timAppId, serviceTransactionId));
    }
}
