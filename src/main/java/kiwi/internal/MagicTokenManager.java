/*
 * Signs a user in with a magic token and, on success, caches the returned account profile. signIn
 * builds a request from the session's app install id and user id plus the token, and postSignIn
 * sends it as a POST to the configured sign-in endpoint with the GZIP_IF_BETTER policy, then maps
 * the server status onto a response object. Failures come back as a response with an error status
 * rather than an exception: network failures, unparseable bodies and any thrown Exception each map
 * to their own status. The single instance is created lazily under a class lock and holds the
 * session, config and profile cache singletons.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResultStatus;
import com.drabeza.kiwi.sdk.auth.magictoken.model.to.MagicTokenSignInStatusTO;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class MagicTokenManager {

    private static MagicTokenManager instance;

    private final Context context;
    private final UserSession userInfoStore;
    private final SdkConfig urlProvider;
    private final AccountProfileCache profileStore;


    /**
     * Private so instances come only from getInstance; it stores the context exactly as given, not
     * the application context.
     */
    private MagicTokenManager(Context context) {
        this.context = context;
        this.userInfoStore = UserSession.getInstance(context);
        this.urlProvider = SdkConfig.getInstance(context);
        this.profileStore = AccountProfileCache.getInstance(context);
    }

    /**
     * Synchronized, so concurrent first calls still create one instance; every later call ignores
     * its context argument.
     */
    public static synchronized MagicTokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new MagicTokenManager(context);
        }
        return instance;
    }

    /**
     * All work, including reading user info and posting, runs inside the try, so any Exception,
     * such as one thrown by postSignIn or a NullPointerException from missing user info, becomes
     * UNKNOWN_ERROR with its message appended.
     */
    public MagicTokenSignInResponse signIn(final String magicToken) {
        try {
            KLog.i(this, "KIWI_SDK", "About to sign in with magic token");
            final UserInfo userInfo = userInfoStore.getUserInfo();
            final MagicTokenSignInRequest to = new MagicTokenSignInRequest(userInfo.getAppInstallId(), userInfo.getUserId(), magicToken);

            return postSignIn(to);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unknown error happened when trying to magic token sign in. Error: "
                    + e.getMessage());
            return new MagicTokenSignInResponse()
                    .withStatus(MagicTokenSignInResultStatus.UNKNOWN_ERROR)
                    .withStatusMessage("Unknown error happened. Error: " + e.getMessage());
        }
    }

    /**
     * Any exception thrown here propagates to signIn, which maps it to UNKNOWN_ERROR.
     */
    private MagicTokenSignInResponse postSignIn(MagicTokenSignInRequest request) throws UpdateFailedException {
        // The second argument labels the request as magic-token-sign-in; the URL is the
        // MAGIC_TOKEN_SIGN_IN endpoint with no query parameters added.
        Response response = RequestFactory
                .newRequest(context,
                        "magic-token-sign-in",
                        new BasicUrlBuilder(urlProvider.buildUrl(Endpoint.MAGIC_TOKEN_SIGN_IN)).build())
                .withBody(
                        request,
                        MagicTokenSignInRequest.bodyMarshaller,
                        CompressPolicy.GZIP_IF_BETTER)
                .doPost(new BasicRequestHandler());

        // A non-successful response ends as ERROR_NETWORK_ERROR with the HTTP code only in the
        // log; a successful one whose body parses to null ends as ERROR_PARSING_SERVER_RESPONSE.
        if (response.isSuccessful()) {
            MagicTokenSignInResponse2 responseTO = response.body().asCustom(MagicTokenSignInResponse2.unmarshaller);
            if (responseTO != null) {
                KLog.i(this, "KIWI_SDK", "Magic Token signIn request was completed. Response was " + responseTO);
                // The server's status string is translated by parseStatusTO; the message and
                // account profile are copied as received.
                MagicTokenSignInResponse signInResponse = new MagicTokenSignInResponse()
                        .withStatus(MagicTokenSignInStatusTO.parseStatusTO(responseTO.getStatus()))
                        .withStatusMessage(responseTO.getStatusMessage())
                        .withAccountProfile(responseTO.getAccountProfile());
                // Only a SUCCESS status stores the profile, and only when one came back; a success
                // without a profile is still returned as success, with just a warning logged.
                if (signInResponse.getStatus() == MagicTokenSignInResultStatus.SUCCESS) {
                    if (signInResponse.getAccountProfile() != null) {
                        KLog.i(this, "KIWI_SDK", "Saving account profile");
                        profileStore.setAccountProfile(signInResponse.getAccountProfile());
                    } else {
                        KLog.w(this, "KIWI_SDK", "The signIn operation was a success, but no account profile was returned..");
                    }
                }
                return signInResponse;
            } else {
                KLog.e(this, "KIWI_SDK", "Could not parse response from server on a magic token signIn call");
                return new MagicTokenSignInResponse()
                        .withStatus(MagicTokenSignInResultStatus.ERROR_PARSING_SERVER_RESPONSE)
                        .withStatusMessage("Error parsing response sent from server");
            }
        } else {
            KLog.e(this, "KIWI_SDK", "Error while trying to connect to server to magic token sign in." +
                    "Error code = " + response.code());
            return new MagicTokenSignInResponse()
                    .withStatus(MagicTokenSignInResultStatus.ERROR_NETWORK_ERROR)
                    .withStatusMessage("Error while trying to connect to server to magic token sign in");
        }
    }

}
