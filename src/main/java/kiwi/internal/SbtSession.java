package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponseStatus;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Request;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The SBT platform's account calls over /authentication/sbt/*. Each call blocks on the network and
 * never throws: a non-2xx reply is ERROR_NETWORK_ERROR, an unreadable one
 * ERROR_PARSING_SERVER_RESPONSE, anything else UNKNOWN_ERROR. A successful sign-in keeps the
 * account profile like AuthService's (the token comes in X-Auth-New-Token).
 */
public class SbtSession {
    private static final String TAG = "KIWI_SDK";
    private static SbtSession instance;
    private final Context context;
    private final SdkConfig config;
    private final UserSession userSession;
    private final AuthTokenManager tokenStore;
    private final AccountProfileCache profileStore;

    private SbtSession(Context context) {
        this.context = context;
        this.config = SdkConfig.getInstance(context);
        this.userSession = UserSession.getInstance(context);
        this.tokenStore = AuthTokenManager.getInstance(context);
        this.profileStore = AccountProfileCache.getInstance(context);
    }

    public static synchronized SbtSession getInstance(Context context) {
        if (instance == null) {
            instance = new SbtSession(context);
        }
        return instance;
    }

    public SbtSignInResponse signIn(String email, String password) {
        return signIn(body("email", email, "password", password));
    }

    public SbtSignInResponse signInWithFacebook(String facebookId, String facebookAccessToken, String email) {
        return signIn(body("facebookId", facebookId, "facebookAccessToken", facebookAccessToken, "email", email));
    }

    private SbtSignInResponse signIn(Map<String, Object> body) {
        try {
            SbtSignInResponse reply = post("sbt-sign-in", Endpoint.SBT_SIGN_IN, body, SbtSignInResponse.class);
            if (reply == null) {
                return new SbtSignInResponse(SbtSignInResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Error parsing server response");
            }
            if (reply.getStatus() == SbtSignInResultStatus.SUCCESS && reply.getAccountProfile() != null) {
                profileStore.setAccountProfile(reply.getAccountProfile());
            }
            return reply;
        } catch (NetworkException e) {
            return new SbtSignInResponse(SbtSignInResultStatus.ERROR_NETWORK_ERROR, e.getMessage());
        } catch (Exception e) {
            KLog.e(this, TAG, "Unexpected error on SBT sign in", e);
            return new SbtSignInResponse(SbtSignInResultStatus.UNKNOWN_ERROR, e.getMessage());
        }
    }

    public SbtSignUpResponse signUp(SbtSignUpRequest request) {
        return signUp(request, "sbt-sign-up");
    }

    public SbtSignUpResponse signUpWithFacebook(String facebookId, String facebookAccessToken, String firstName, String lastName, String email) {
        return signUp(body("facebookId", facebookId, "facebookAccessToken", facebookAccessToken,
                "firstName", firstName, "lastName", lastName, "email", email), "sbt-facebook-sign-up");
    }

    private SbtSignUpResponse signUp(Object body, String tag) {
        try {
            SignUpResponse2 reply = post(tag, Endpoint.SBT_SIGN_UP, body, SignUpResponse2.class);
            if (reply == null || reply.getStatus() == null) {
                return new SbtSignUpResponse(SbtSignUpResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Error parsing server response");
            }
            return new SbtSignUpResponse(SbtSignUpResultStatus.valueOf(reply.getStatus().name()), reply.getStatusMessage());
        } catch (NetworkException e) {
            return new SbtSignUpResponse(SbtSignUpResultStatus.ERROR_NETWORK_ERROR, e.getMessage());
        } catch (Exception e) {
            KLog.e(this, TAG, "Unexpected error on SBT sign up", e);
            return new SbtSignUpResponse(SbtSignUpResultStatus.UNKNOWN_ERROR, e.getMessage());
        }
    }

    public SbtForgotPasswordResponse forgotPassword(String email) {
        try {
            SbtForgotPasswordResponse reply = post("sbt-forgot-password", Endpoint.SBT_FORGOT_PASSWORD, body("email", email), SbtForgotPasswordResponse.class);
            return reply != null ? reply
                    : new SbtForgotPasswordResponse(SbtForgotPasswordResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Error parsing server response");
        } catch (NetworkException e) {
            return new SbtForgotPasswordResponse(SbtForgotPasswordResultStatus.ERROR_NETWORK_ERROR, e.getMessage());
        } catch (Exception e) {
            KLog.e(this, TAG, "Unexpected error on SBT forgot password", e);
            return new SbtForgotPasswordResponse(SbtForgotPasswordResultStatus.UNKNOWN_ERROR, e.getMessage());
        }
    }

    /** The signed-in account's SBT profile; refused without a token. */
    public SbtGetProfileResponse getProfile() {
        if (tokenStore.getAuthenticationToken() == null) {
            return new SbtGetProfileResponse(SbtGetProfileResultStatus.ERROR_NOT_LOGGED_IN, "Not signed in");
        }
        try {
            Response response = RequestFactory.newRequest(context, "sbt-get-profile",
                    new BasicUrlBuilder(config.buildUrl(Endpoint.SBT_GET_PROFILE)).build()).doGet(new BasicRequestHandler());
            SbtGetProfileResponse reply = read(response, SbtGetProfileResponse.class);
            return reply != null ? reply
                    : new SbtGetProfileResponse(SbtGetProfileResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Error parsing server response");
        } catch (NetworkException e) {
            return new SbtGetProfileResponse(SbtGetProfileResultStatus.ERROR_NETWORK_ERROR, e.getMessage());
        } catch (Exception e) {
            KLog.e(this, TAG, "Unexpected error on SBT get profile", e);
            return new SbtGetProfileResponse(SbtGetProfileResultStatus.UNKNOWN_ERROR, e.getMessage());
        }
    }

    /** Updates the signed-in account's SBT profile; refused without a token. */
    public SbtUpdateProfileResponse updateProfile(SbtUpdateProfileRequest request) {
        if (tokenStore.getAuthenticationToken() == null) {
            return new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.ERROR_NOT_LOGGED_IN, "Not signed in");
        }
        try {
            UpdateProfileResponse reply = post("sbt-update-profile", Endpoint.SBT_UPDATE_PROFILE, request, UpdateProfileResponse.class);
            if (reply == null || reply.getStatus() == null) {
                return new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.ERROR_PARSING_SERVER_RESPONSE, "Error parsing server response");
            }
            return new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.valueOf(reply.getStatus().name()), reply.getStatusMessage());
        } catch (NetworkException e) {
            return new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.ERROR_NETWORK_ERROR, e.getMessage());
        } catch (Exception e) {
            KLog.e(this, TAG, "Unexpected error on SBT update profile", e);
            return new SbtUpdateProfileResponse(SbtUpdateProfileResultStatus.UNKNOWN_ERROR, e.getMessage());
        }
    }

    public SbtVerifyEmailResponse verifyEmail(String email) {
        try {
            UserInfo userInfo = userSession.getUserInfo();
            VerifyEmailRequest request = new VerifyEmailRequest();
            request.setUserId(userInfo.getUserId());
            request.setAppInstallId(userInfo.getAppInstallId());
            request.setEmail(email);
            VerifyEmailResponse reply = post("sbt-verify-email", Endpoint.SBT_VERIFY_EMAIL, request, VerifyEmailResponse.class);
            if (reply == null || reply.getStatus() == null) {
                return new SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus.ERROR_PARSING_SERVER_RESPONSE, "Error parsing server response");
            }
            return new SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus.valueOf(reply.getStatus().name()), reply.getStatusMessage(), reply.getPlatform());
        } catch (NetworkException e) {
            return new SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus.ERROR_NETWORK_ERROR, e.getMessage());
        } catch (Exception e) {
            KLog.e(this, TAG, "Unexpected error on SBT verify email", e);
            return new SbtVerifyEmailResponse(SbtVerifyEmailResponseStatus.UNKNOWN_ERROR, e.getMessage());
        }
    }

    /** A sign-in or sign-up body: the install's ids and the given fields. */
    private Map<String, Object> body(Object... keysAndValues) {
        UserInfo userInfo = userSession.getUserInfo();
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("userId", userInfo.getUserId());
        body.put("appInstallId", userInfo.getAppInstallId());
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    private <T> T post(String tag, Endpoint endpoint, Object body, Class<T> type) throws Exception {
        Request request = RequestFactory.newRequest(context, tag, new BasicUrlBuilder(config.buildUrl(endpoint)).build())
                .withBody(body, new JsonBodyMarshaller<Object>(), CompressPolicy.GZIP_IF_BETTER);
        return read(request.doPost(new BasicRequestHandler()), type);
    }

    /** The reply's body; null when unreadable. */
    private <T> T read(Response response, Class<T> type) throws NetworkException {
        if (!response.isSuccessful()) {
            throw new NetworkException("Server answered " + response.code());
        }
        return response.body().asCustom(new JsonBodyUnmarshaller<T>(type));
    }
}
