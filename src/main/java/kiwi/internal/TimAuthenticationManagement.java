package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationTimManagement;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimAuthenticationFlowResult;
import com.drabeza.kiwi.sdk.api.model.auth.tim.TimStartAuthenticationResponse;

import java.net.URI;
import java.util.concurrent.Future;

/**
 * Every operation logs its name and returns an empty or default value without contacting a server.
 */
public class TimAuthenticationManagement
        extends ApiBase
        implements KiwiAuthenticationTimManagement
{

    public TimAuthenticationManagement()
    {
        // Interface name passed to the base class, used by logCall.
        super("KiwiAuthenticationTimManagement");
    }

    @Override
    public TimAuthenticationFlowResult parseAuthResult(URI input)
    {
        // The URI is not read; callers always get a new, unpopulated result.
        logCall("parseAuthResult");
        return new TimAuthenticationFlowResult();
    }

    @Override
    public Future<TimStartAuthenticationResponse> startAuth(long msisdn, String callbackUrl)
    {
        logCall("startAuth");
        // Already completed, so get() returns at once without blocking.
        return FutureFactory.completedFuture(TimStartAuthenticationResponse.class,
                new TimStartAuthenticationResponse());
    }

    @Override
    public String uriScheme()
    {
        logCall("uriScheme");
        // Always the empty string.
        return "";
    }
}
