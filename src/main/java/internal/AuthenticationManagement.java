package internal;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationTimManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LinkAccountCredentialResponse;
import com.drabeza.kiwi.sdk.api.model.auth.LinkAccountCredentialResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenCallback;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus;
import com.drabeza.kiwi.sdk.provider.purchase.core.receiver.PinCodeReceiver;
import com.drabeza.kiwi.sdk.profile.model.FetchProfileFailedException;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.http.Response;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AccountManager2;
import kiwi.internal.AccountOperationResult;
import kiwi.internal.AccountOperationStatus;
import kiwi.internal.AccountProfileCache;
import kiwi.internal.AccountRequest;
import kiwi.internal.NetworkException;
import kiwi.internal.ProfileRepository;
import kiwi.internal.ResourceScope;
import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;
import kiwi.internal.SbtAuthenticationClient;
import kiwi.internal.TimAuthenticationManagement;
import kiwi.internal.UolAuthenticationManagementImpl;

/**
 * auth(): sign-in and sign-up over /authentication/*. A successful sign-in stores the token the
 * server sends (X-Auth-New-Token, kept by RequestFactory) and the account profile.
 */
class AuthenticationManagement implements KiwiAuthenticationManagement {
    /** How long a phone-number sign-in waits for the SMS PIN. */
    private static final long PINCODE_TIMEOUT_MILLIS = 60000;

    private final KiwiBackend backend;
    private final AccountManager2 account;
    private final KiwiAuthenticationSbtManagement sbt = new SbtAuthenticationClient();
    private final KiwiAuthenticationTimManagement tim = new TimAuthenticationManagement();
    private final KiwiAuthenticationUolManagement uol = new UolAuthenticationManagementImpl();

    AuthenticationManagement(KiwiBackend backend, AccountManager2 account) {
        this.backend = backend;
        this.account = account;
    }

    // ---- credential checks -------------------------------------------------------------------

    @Override
    public Future<CheckCredentialExistsStatus> checkEmailExists(String email) {
        return checkCredential(email, AuthenticationPlatform.EMAIL_PASSWORD);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkFacebookIdExists(String facebookId) {
        return checkCredential(facebookId, AuthenticationPlatform.FACEBOOK);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkMsisdnExists(Long msisdn) {
        return checkCredential(msisdn == null ? null : msisdn.toString(), AuthenticationPlatform.MSISDN_PIN);
    }

    private Future<CheckCredentialExistsStatus> checkCredential(final String key, final AuthenticationPlatform platform) {
        return AsyncExecutor.submit(new Callable<CheckCredentialExistsStatus>() {
            @Override
            public CheckCredentialExistsStatus call() {
                if (key == null || key.trim().isEmpty()) {
                    return CheckCredentialExistsStatus.INVALID_PARAMETERS;
                }
                Response response = backend.get("check-credential", Endpoint.CHECK_CREDENTIAL,
                        KiwiBackend.query("credential_key", key, "platform", String.valueOf(platform.getId())));
                if (response == null) {
                    return CheckCredentialExistsStatus.NETWORK_ERROR;
                }
                Map<String, Object> reply = backend.json(response);
                Object status = reply == null ? null : reply.get("status");
                if ("CREDENTIAL_EXISTS".equals(status)) {
                    return CheckCredentialExistsStatus.CREDENTIAL_EXISTS;
                } else if ("CREDENTIAL_DOES_NOT_EXIST".equals(status)) {
                    return CheckCredentialExistsStatus.CREDENTIAL_DOES_NOT_EXIST;
                } else if ("ERROR_INVALID_PARAMETERS".equals(status)) {
                    return CheckCredentialExistsStatus.INVALID_PARAMETERS;
                }
                return CheckCredentialExistsStatus.SERVER_ERROR_UNKNOWN;
            }
        });
    }

    // ---- sign in -----------------------------------------------------------------------------

    @Override
    public Future<SignInResponse> signInWithEmailAndPassword(String email, String password) {
        return signIn(AuthenticationPlatform.EMAIL_PASSWORD, KiwiBackend.body("email", email, "password", password), email != null && password != null);
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPasswordSkipValidation(String email, String passwordHash) {
        return signIn(AuthenticationPlatform.EMAIL_PASSWORD, KiwiBackend.body("email", email, "password", passwordHash, "skip_validation", "true"),
                email != null && passwordHash != null);
    }

    @Override
    public Future<SignInResponse> signInWithFacebookToken(String facebookToken) {
        return signIn(AuthenticationPlatform.FACEBOOK, KiwiBackend.body("access_token", facebookToken), facebookToken != null);
    }

    @Override
    public Future<SignInResponse> signInWithUolToken(String uolToken) {
        return signIn(AuthenticationPlatform.UOL, KiwiBackend.body("access_token", uolToken), uolToken != null);
    }

    @Override
    public void signInWithMsisdn(Long msisdn, Integer pincodeLength, MsisdnPinAuthenticationSignInListener listener) {
        signInWithMsisdn(msisdn, null, pincodeLength, listener);
    }

    @Override
    public void signInWithMsisdn(final Long msisdn, final Carrier carrier, Integer pincodeLength, final MsisdnPinAuthenticationSignInListener listener) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String pincode = sendAndWaitForPincode(msisdn, carrier);
                SignInResponse response = pincode == null
                        ? new SignInResponse(SignInResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION, AuthenticationIntegrationStatus.NONE)
                        : doSignIn(AuthenticationPlatform.MSISDN_PIN, pincodeCredentials(msisdn, carrier, pincode));
                report(listener, response);
            }
        });
    }

    @Override
    public void signInWithMsisdnAndPincode(Long msisdn, String pincode, MsisdnPinAuthenticationSignInListener listener) {
        signInWithMsisdnAndPincode(msisdn, null, pincode, listener);
    }

    @Override
    public void signInWithMsisdnAndPincode(final Long msisdn, final Carrier carrier, final String pincode, final MsisdnPinAuthenticationSignInListener listener) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                SignInResponse response = msisdn == null || pincode == null
                        ? new SignInResponse(SignInResultStatus.INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE)
                        : doSignIn(AuthenticationPlatform.MSISDN_PIN, pincodeCredentials(msisdn, carrier, pincode));
                report(listener, response);
            }
        });
    }

    private static void report(MsisdnPinAuthenticationSignInListener listener, SignInResponse response) {
        if (isSuccess(response.getSignInResultStatus())) {
            listener.onSuccess(response);
        } else {
            listener.onError(response);
        }
    }

    private static boolean isSuccess(SignInResultStatus status) {
        return status == SignInResultStatus.SUCCESS || status == SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED;
    }

    private Future<SignInResponse> signIn(final AuthenticationPlatform platform, final Map<String, Object> credentials, final boolean valid) {
        return AsyncExecutor.submit(new Callable<SignInResponse>() {
            @Override
            public SignInResponse call() {
                if (!valid) {
                    return new SignInResponse(SignInResultStatus.INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE);
                }
                return doSignIn(platform, credentials);
            }
        });
    }

    private SignInResponse doSignIn(AuthenticationPlatform platform, Map<String, Object> credentials) {
        UserInfo userInfo = backend.userInfo();
        Map<String, Object> reply = backend.json(backend.post("sign-in", Endpoint.SIGN_IN, null, KiwiBackend.body(
                "userId", userInfo.getUserId(),
                "appInstallId", userInfo.getAppInstallId(),
                "authenticationPlatformId", platform.getId(),
                "credentials", credentials,
                "persistent", Boolean.TRUE)));
        if (reply == null) {
            return new SignInResponse(SignInResultStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
        }
        SignInResultStatus status = toSignInStatus(reply.get("signInOperationStatus"));
        AccountProfile profile = backend.convert(reply.get("accountProfile"), AccountProfile.class);
        if (isSuccess(status) && profile == null) {
            status = SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
        }
        SignInResponse response = new SignInResponse(status, integrationStatus(reply));
        if (isSuccess(status)) {
            profile.setPlatformSignedIn(platform);
            account.saveAccountProfile(profile);
            response.setAccountProfile(profile);
        }
        response.setLinkSubscriptionWithAccountResultStatus(backend.convert(reply.get("linkSubscriptionOperationStatus"), LinkSubscriptionWithAccountResultStatus.class));
        return response;
    }

    private static SignInResultStatus toSignInStatus(Object status) {
        if ("SUCCESS".equals(status)) {
            return SignInResultStatus.SUCCESS;
        } else if ("SUCCESS_CREDENTIAL_NOT_VALIDATED".equals(status)) {
            return SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED;
        } else if ("ERROR_INVALID_CREDENTIAL".equals(status)) {
            return SignInResultStatus.SERVER_ERROR_INVALID_CREDENTIAL;
        } else if ("ERROR_CREDENTIAL_NOT_VALIDATED".equals(status)) {
            return SignInResultStatus.SERVER_ERROR_CREDENTIAL_NOT_VALIDATED;
        } else if ("ERROR_CREDENTIAL_EXPIRED".equals(status)) {
            return SignInResultStatus.ERROR_CREDENTIAL_EXPIRED;
        } else if ("ERROR_BLOCKED_BY_LIMIT".equals(status)) {
            return SignInResultStatus.ERROR_BLOCKED_BY_LIMIT;
        } else if ("ERROR_CREDENTIAL_DOES_NOT_EXIST".equals(status)) {
            return SignInResultStatus.ERROR_CREDENTIAL_DOES_NOT_EXIST;
        }
        return SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    AuthenticationIntegrationStatus integrationStatus(Map<String, Object> reply) {
        AuthenticationIntegrationStatus status = backend.convert(reply.get("authenticationIntegrationStatus"), AuthenticationIntegrationStatus.class);
        return status == null ? AuthenticationIntegrationStatus.NONE : status;
    }

    // ---- sign up -----------------------------------------------------------------------------

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(String email, String password) {
        return signUp(AuthenticationPlatform.EMAIL_PASSWORD, KiwiBackend.body("email", email, "password", password), email != null && password != null);
    }

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(String email, String hash, boolean overwrite) {
        return signUp(AuthenticationPlatform.EMAIL_PASSWORD, KiwiBackend.body("email", email, "password", hash, "overwrite", String.valueOf(overwrite)),
                email != null && hash != null);
    }

    @Override
    public Future<SignUpResponse> signUpWithFacebookToken(String facebookToken) {
        return signUp(AuthenticationPlatform.FACEBOOK, KiwiBackend.body("access_token", facebookToken), facebookToken != null);
    }

    @Override
    public void signUpWithMsisdn(Long msisdn, Integer pincodeLength, MsisdnPinAuthenticationSignUpListener listener) {
        signUpWithMsisdn(msisdn, null, pincodeLength, listener);
    }

    @Override
    public void signUpWithMsisdn(final Long msisdn, final Carrier carrier, Integer pincodeLength, final MsisdnPinAuthenticationSignUpListener listener) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String pincode = sendAndWaitForPincode(msisdn, carrier);
                SignUpResponse response = pincode == null
                        ? new SignUpResponse(SignUpResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION, AuthenticationIntegrationStatus.NONE)
                        : doSignUp(AuthenticationPlatform.MSISDN_PIN, pincodeCredentials(msisdn, carrier, pincode));
                report(listener, response);
            }
        });
    }

    @Override
    public void signUpWithMsisdnAndPincode(Long msisdn, String pincode, MsisdnPinAuthenticationSignUpListener listener) {
        signUpWithMsisdnAndPincode(msisdn, null, pincode, listener);
    }

    @Override
    public void signUpWithMsisdnAndPincode(final Long msisdn, final Carrier carrier, final String pincode, final MsisdnPinAuthenticationSignUpListener listener) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                SignUpResponse response = msisdn == null || pincode == null
                        ? new SignUpResponse(SignUpResultStatus.INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE)
                        : doSignUp(AuthenticationPlatform.MSISDN_PIN, pincodeCredentials(msisdn, carrier, pincode));
                report(listener, response);
            }
        });
    }

    private static void report(MsisdnPinAuthenticationSignUpListener listener, SignUpResponse response) {
        if (response.getSignUpResultStatus() == SignUpResultStatus.SUCCESS) {
            listener.onSuccess(response);
        } else {
            listener.onError(response);
        }
    }

    private Future<SignUpResponse> signUp(final AuthenticationPlatform platform, final Map<String, Object> credentials, final boolean valid) {
        return AsyncExecutor.submit(new Callable<SignUpResponse>() {
            @Override
            public SignUpResponse call() {
                if (!valid) {
                    return new SignUpResponse(SignUpResultStatus.INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE);
                }
                return doSignUp(platform, credentials);
            }
        });
    }

    private SignUpResponse doSignUp(AuthenticationPlatform platform, Map<String, Object> credentials) {
        UserInfo userInfo = backend.userInfo();
        Map<String, Object> reply = backend.json(backend.post("sign-up", Endpoint.SIGN_UP, null, KiwiBackend.body(
                "userId", userInfo.getUserId(),
                "appInstallId", userInfo.getAppInstallId(),
                "authenticationPlatformId", platform.getId(),
                "credentials", credentials)));
        if (reply == null) {
            return new SignUpResponse(SignUpResultStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
        }
        Object status = reply.get("signUpOperationStatus");
        SignUpResultStatus result;
        if ("SUCCESS".equals(status)) {
            result = SignUpResultStatus.SUCCESS;
        } else if ("ERROR_INVALID_CREDENTIAL".equals(status)) {
            result = SignUpResultStatus.SERVER_ERROR_INVALID_CREDENTIAL;
        } else if ("ERROR_CREDENTIAL_ALREADY_EXISTS".equals(status)) {
            result = SignUpResultStatus.SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS;
        } else if ("ERROR_UNKNOWN".equals(status)) {
            result = SignUpResultStatus.SERVER_UNKNOWN_ERROR;
        } else {
            result = SignUpResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
        }
        return new SignUpResponse(result, integrationStatus(reply));
    }

    // ---- phone number and PIN ----------------------------------------------------------------

    private static Map<String, Object> pincodeCredentials(Long msisdn, Carrier carrier, String pincode) {
        return KiwiBackend.body("msisdn", String.valueOf(msisdn), "pincode", pincode,
                "carrier_id", carrier == null ? null : carrier.getIdAsStr());
    }

    /**
     * Asks the server to send the PIN by SMS, then waits for it to arrive as the local broadcast
     * "KIWI_PIN_CODE_RECEIVER" (extra "KIWI_PIN_CODE"). Null when sending failed or none came.
     */
    String sendAndWaitForPincode(Long msisdn, Carrier carrier) {
        PinCodeReceiver receiver = new PinCodeReceiver();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(backend.context);
        broadcasts.registerReceiver(receiver, new IntentFilter("KIWI_PIN_CODE_RECEIVER"));
        try {
            if (sendPincode(msisdn, carrier).getSendPincodeStatus() != SendPincodeStatus.SUCCESS) {
                return null;
            }
            long deadline = System.currentTimeMillis() + PINCODE_TIMEOUT_MILLIS;
            while (receiver.getPinCode() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
            }
            return receiver.getPinCode();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            broadcasts.unregisterReceiver(receiver);
        }
    }

    SendPincodeResponse sendPincode(Long msisdn, Carrier carrier) {
        if (msisdn == null) {
            return new SendPincodeResponse(SendPincodeStatus.ERROR_INVALID_MSISDN, AuthenticationIntegrationStatus.NONE);
        }
        Map<String, Object> reply = backend.json(backend.post("send-pincode", Endpoint.SEND_PINCODE, null, KiwiBackend.body(
                "msisdn", String.valueOf(msisdn),
                "carrierId", carrier == null ? null : carrier.getId())));
        if (reply == null) {
            return new SendPincodeResponse(SendPincodeStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
        }
        Object status = reply.get("sendPincodeStatus");
        SendPincodeStatus result;
        if ("SUCCESS".equals(status)) {
            result = SendPincodeStatus.SUCCESS;
        } else if ("ERROR_COULD_NOT_DETECT_CARRIER".equals(status)) {
            result = SendPincodeStatus.SERVER_ERROR_COULD_NOT_DETECT_CARRIER;
        } else if ("ERROR_INVALID_CONFIGURATION".equals(status)) {
            result = SendPincodeStatus.SERVER_ERROR_INVALID_CONFIGURATION;
        } else if ("ERROR_MISSING_MSISDN".equals(status)) {
            result = SendPincodeStatus.ERROR_INVALID_MSISDN;
        } else if ("ERROR_SENDING_MESSAGE".equals(status)) {
            result = SendPincodeStatus.SERVER_ERROR_SENDING_PINCODE;
        } else {
            result = SendPincodeStatus.SERVER_ERROR_UNKNOWN;
        }
        return new SendPincodeResponse(result, integrationStatus(reply));
    }

    // ---- tokens ------------------------------------------------------------------------------

    @Override
    public Future<LogoutResultStatus> logout() {
        return AsyncExecutor.submit(new Callable<LogoutResultStatus>() {
            @Override
            public LogoutResultStatus call() {
                if (backend.tokens().getAuthenticationToken() == null) {
                    return LogoutResultStatus.NOT_LOGGED_IN;
                }
                backend.tokens().clear();
                AccountProfileCache.getInstance(backend.context).clearProfile();
                return LogoutResultStatus.SUCCESS;
            }
        });
    }

    @Override
    public Future<RefreshTokenResultStatus> refreshToken() {
        return AsyncExecutor.submit(new Callable<RefreshTokenResultStatus>() {
            @Override
            public RefreshTokenResultStatus call() {
                if (backend.tokens().getAuthenticationToken() == null) {
                    return RefreshTokenResultStatus.NOT_LOGGED_IN;
                }
                Response response = backend.get("refresh-token", Endpoint.REFRESH_TOKEN, null);
                if (response == null) {
                    return RefreshTokenResultStatus.UNKNOWN_ERROR;
                }
                return response.isSuccessful() ? RefreshTokenResultStatus.SUCCESS : RefreshTokenResultStatus.SERVER_REJECTED_REQUEST;
            }
        });
    }

    @Override
    public Future<String> retrieveAuthenticationToken() {
        return AsyncExecutor.submit(new Callable<String>() {
            @Override
            public String call() {
                return backend.tokens().getAuthenticationToken();
            }
        });
    }

    @Override
    public void signInWithAuthToken(final String authToken, final SignInWithTokenCallback callback) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                SignInWithTokenResponse response = new SignInWithTokenResponse();
                if (authToken == null) {
                    callback.onResult(response.withStatus(SignInWithTokenResultStatus.INVALID_TOKEN));
                    return;
                }
                if (authToken.equals(backend.tokens().getAuthenticationToken())) {
                    callback.onResult(response.withStatus(SignInWithTokenResultStatus.SUCCESS_ALREADY_LOGGED_TO_TOKEN));
                    return;
                }
                String previous = backend.tokens().getAuthenticationToken();
                backend.tokens().setAuthenticationToken(authToken);
                SignInWithTokenResultStatus failure = SignInWithTokenResultStatus.INVALID_TOKEN;
                try {
                    AccountOperationResult fetched = ProfileRepository.getInstance(backend.context)
                            .fetchAccountProfileResponse(new AccountRequest(ResourceScope.ACCOUNT_ALL));
                    if (fetched != null && fetched.getOperationStatus() == AccountOperationStatus.SUCCESS && fetched.getAccountProfile() != null) {
                        account.saveAccountProfile(fetched.getAccountProfile());
                        callback.onResult(response.withStatus(SignInWithTokenResultStatus.SUCCESS).withAccountProfile(fetched.getAccountProfile()));
                        return;
                    }
                } catch (NetworkException e) {
                    failure = SignInWithTokenResultStatus.NETWORK_UNAVAILABLE;
                } catch (FetchProfileFailedException e) {
                    KLog.w(this, KiwiBackend.TAG, "Auth token could not be checked: {0}", e.getMessage());
                }
                backend.tokens().setAuthenticationToken(previous);
                callback.onResult(response.withStatus(failure));
            }
        });
    }

    @Override
    public Future<MagicTokenSignInResponse> signInWithMagicToken(final String requestToken) {
        return AsyncExecutor.submit(new Callable<MagicTokenSignInResponse>() {
            @Override
            public MagicTokenSignInResponse call() {
                UserInfo userInfo = backend.userInfo();
                Response response = backend.post("magic-token", Endpoint.MAGIC_TOKEN_SIGN_IN, null, KiwiBackend.body(
                        "userId", userInfo.getUserId(),
                        "appInstallId", userInfo.getAppInstallId(),
                        "requestToken", requestToken));
                if (response == null) {
                    return new MagicTokenSignInResponse().withStatus(MagicTokenSignInResultStatus.ERROR_NETWORK_ERROR);
                }
                Map<String, Object> reply = backend.json(response);
                AccountProfile profile = reply == null ? null : backend.convert(reply.get("accountProfile"), AccountProfile.class);
                if (reply == null || !"SUCCESS".equals(reply.get("status")) || profile == null) {
                    return new MagicTokenSignInResponse().withStatus(reply == null ? MagicTokenSignInResultStatus.ERROR_PARSING_SERVER_RESPONSE
                            : MagicTokenSignInResultStatus.UNKNOWN_ERROR)
                            .withStatusMessage(reply == null ? null : (String) reply.get("statusMessage"));
                }
                account.saveAccountProfile(profile);
                return new MagicTokenSignInResponse().withStatus(MagicTokenSignInResultStatus.SUCCESS).withAccountProfile(profile);
            }
        });
    }

    // ---- linking -----------------------------------------------------------------------------

    @Override
    public Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(String email, String password) {
        return link(KiwiBackend.body("email", email, "password", password), email != null && password != null);
    }

    @Override
    public Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(String email, String hash, boolean overwrite) {
        return link(KiwiBackend.body("email", email, "password", hash, "overwrite", String.valueOf(overwrite)), email != null && hash != null);
    }

    private Future<LinkAccountCredentialResponse> link(final Map<String, Object> credentials, final boolean valid) {
        return AsyncExecutor.submit(new Callable<LinkAccountCredentialResponse>() {
            @Override
            public LinkAccountCredentialResponse call() {
                if (!valid) {
                    return new LinkAccountCredentialResponse(LinkAccountCredentialResultStatus.INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE);
                }
                if (backend.tokens().getAuthenticationToken() == null) {
                    return new LinkAccountCredentialResponse(LinkAccountCredentialResultStatus.ERROR_INVALID_TOKEN, AuthenticationIntegrationStatus.NONE);
                }
                UserInfo userInfo = backend.userInfo();
                Map<String, Object> reply = backend.json(backend.post("link-credential", Endpoint.LINK_ACCOUNT_CREDENTIAL, null, KiwiBackend.body(
                        "userId", userInfo.getUserId(),
                        "appInstallId", userInfo.getAppInstallId(),
                        "authenticationPlatformId", AuthenticationPlatform.EMAIL_PASSWORD.getId(),
                        "credentials", credentials)));
                if (reply == null) {
                    return new LinkAccountCredentialResponse(LinkAccountCredentialResultStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
                }
                LinkAccountCredentialResultStatus status = backend.convert(reply.get("linkAccountCredentialOperationStatus"), LinkAccountCredentialResultStatus.class);
                return new LinkAccountCredentialResponse(status == null ? LinkAccountCredentialResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE : status,
                        integrationStatus(reply));
            }
        });
    }

    // ---- other platforms ---------------------------------------------------------------------

    @Override
    public KiwiAuthenticationSbtManagement sbt() {
        return sbt;
    }

    @Override
    public KiwiAuthenticationTimManagement tim() {
        return tim;
    }

    @Override
    public KiwiAuthenticationUolManagement uol() {
        return uol;
    }
}
