/*
 * Client-side account authentication against a remote server: sign-in, sign-up, linking a
 * credential, forgot and change password, resending the confirmation email, checking whether a
 * credential exists, refreshing the token, signing in with a ready token, and logout. The public
 * entry points wrap their input in an AuthCredentials object or a request body. They build the
 * endpoint URL from SdkConfig, send it through RequestFactory with a JSON marshaller, and turn the
 * HTTP outcome and the parsed server status into an SDK result enum. The calls run synchronously
 * on the calling thread, and most failures come back as result statuses rather than exceptions.
 * Shared state lives in the singletons fetched in the constructor: AuthTokenManager holds the
 * token that several methods test for null, performSignIn fills AccountProfileCache,
 * signInWithToken fills AccountManager2, and logout clears the token and AccountProfileCache.
 */
package kiwi.internal;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.IntentFilter;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LinkAccountCredentialResponse;
import com.drabeza.kiwi.sdk.api.model.auth.LinkAccountCredentialResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordStatus;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus;
import com.drabeza.kiwi.sdk.auth.model.to.CheckCredentialStatusTO;
import com.drabeza.kiwi.sdk.profile.model.FetchProfileFailedException;
import com.drabeza.kiwi.sdk.receiver.AuthenticationPincodeReceiver;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * The constructor is private, so callers reach the class only through getInstance. That one shared
 * instance holds the collaborating singletons and one JSON marshaller or unmarshaller per request
 * or response type.
 */
public class AuthService {

    /**
     * Public and non-final, so code elsewhere can read or replace it; getInstance only creates an
     * instance while this is null.
     */
    public static AuthService instance;
    /**
     * Static tag passed to every KLog call in this class, so all of its log lines can be filtered
     * together.
     */
    private static String logTag = "KIWI_SDK";
    /**
     * The context handed to the first getInstance call. Each request is built with it, and the
     * pincode flows use it to reach LocalBroadcastManager.
     */
    private final Context context;
    /**
     * Source of every endpoint URL. Each call passes an Endpoint constant to buildUrl and wraps
     * the result in a BasicUrlBuilder, which checkCredentialExists also extends with query
     * parameters.
     */
    private final SdkConfig urlProvider;
    /**
     * Holds the authentication token. changePassword, logout and refreshToken read a null token as
     * not signed in, and signInWithToken swaps a new token in, then puts the old one back if
     * validation fails.
     */
    private final AuthTokenManager tokenStore;
    /**
     * Supplies the user id and app install id put into the sign-in, sign-up and link bodies, and
     * the device language used by the pincode, email sign-up and resend flows.
     */
    private final UserSession userInfoProvider;
    /**
     * Profile cache written after a successful performSignIn and cleared by logout.
     */
    private final AccountProfileCache profileStore;
    /**
     * Sends a pincode for an msisdn and later hands it back from waitForPincode; only the
     * awaiting-pincode sign-in and sign-up flows use it.
     */
    private final PincodeManager pincodeHelper;
    /**
     * Receives the profile fetched in signInWithToken. Its static mapLinkOperationStatus is also
     * used by performSignIn to convert the link-subscription status.
     */
    private final AccountManager2 subscriptionStore;
    /**
     * Used only by signInWithToken, where a successful profile fetch is the test that the new
     * token works.
     */
    private final ProfileRepository accountService;
    /**
     * Each request body type has its own marshaller. Sign-up and link account share the
     * AuthenticationRequest type but keep separate instances, and the two EmailInfo marshallers
     * serve forgot password and resend confirmation.
     */
    private RequestBodyMarshaller<SignInRequestBody> signInBodyMarshaller =
            new JsonBodyMarshaller<SignInRequestBody>();
    private RequestBodyMarshaller<AuthenticationRequest> signUpBodyMarshaller =
            new JsonBodyMarshaller<AuthenticationRequest>();
    private RequestBodyMarshaller<AuthenticationRequest> linkAccountBodyMarshaller =
            new JsonBodyMarshaller<AuthenticationRequest>();
    private RequestBodyMarshaller<EmailInfo> forgotPasswordBodyMarshaller =
            new JsonBodyMarshaller<EmailInfo>();
    private RequestBodyMarshaller<PasswordChangeRequest> changePasswordBodyMarshaller =
            new JsonBodyMarshaller<PasswordChangeRequest>();
    private RequestBodyMarshaller<EmailInfo> resendConfirmationBodyMarshaller =
            new JsonBodyMarshaller<EmailInfo>();
    /**
     * Each unmarshaller is built with its response class so the JSON is bound to that type. Every
     * caller treats a null result from asCustom as a parse failure.
     */
    private ResponseBodyUnmarshaller<SignInResponseBody> signInResponseUnmarshaller =
            new JsonBodyUnmarshaller<SignInResponseBody>(SignInResponseBody.class);
    private ResponseBodyUnmarshaller<SignUpResponseBody> signUpResponseUnmarshaller =
            new JsonBodyUnmarshaller<SignUpResponseBody>(SignUpResponseBody.class);
    private ResponseBodyUnmarshaller<ForgotPasswordResponseBody> forgotPasswordResponseUnmarshaller =
            new JsonBodyUnmarshaller<ForgotPasswordResponseBody>(ForgotPasswordResponseBody.class);
    private ResponseBodyUnmarshaller<StatusHolder> changePasswordResponseUnmarshaller =
            new JsonBodyUnmarshaller<StatusHolder>(StatusHolder.class);
    private ResponseBodyUnmarshaller<StatusHolder2> resendConfirmationResponseUnmarshaller =
            new JsonBodyUnmarshaller<StatusHolder2>(StatusHolder2.class);
    private ResponseBodyUnmarshaller<CredentialStatusResult> checkCredentialResponseUnmarshaller =
            new JsonBodyUnmarshaller<CredentialStatusResult>(CredentialStatusResult.class);
    private ResponseBodyUnmarshaller<LinkAccountResult> linkAccountResponseUnmarshaller =
            new JsonBodyUnmarshaller<LinkAccountResult>(LinkAccountResult.class);

    /**
     * Resolves each collaborator once through its own getInstance, all with the same context. The
     * fields are final, so they stay fixed for the life of this instance.
     */
    private AuthService(Context context) {
        this.context = context;
        this.userInfoProvider = UserSession.getInstance(context);
        this.urlProvider = SdkConfig.getInstance(context);
        this.tokenStore = AuthTokenManager.getInstance(context);
        this.profileStore = AccountProfileCache.getInstance(context);
        this.pincodeHelper = PincodeManager.getInstance(context);
        this.subscriptionStore = AccountManager2.getInstance(context);
        this.accountService = ProfileRepository.getInstance(context);
    }

    /**
     * Synchronized lazy creation. The first caller's context is kept, and contexts passed on later
     * calls are ignored because instance is already set.
     */
    public static synchronized AuthService getInstance(Context context) {
        if (instance == null) {
            instance = new AuthService(context);
        }
        return instance;
    }

    /**
     * Builds the same two-argument credentials as signInWithEmail but calls performSignIn directly
     * with persistent set to true; signInWithCredential always passes false.
     */
    public SignInResponse signInWithEmailPersistent(String email, String password) {
        KLog.i(this, logTag, "About to sign in with email and password");
        AuthCredentials credentials = new EmailPasswordCredentials(email, password);
        return performSignIn(credentials, true);
    }

    /**
     * Wraps the token in AccessTokenParams and takes the non-persistent sign-in path. Whether the
     * token is acceptable is left to AccessTokenParams.isValid inside performSignIn.
     */
    public SignInResponse signInWithUol(String token) {
        KLog.i(this, logTag, "About to sign in with Uol");
        AuthCredentials credentials = new AccessTokenParams(token);
        return signInWithCredential(credentials);
    }

    /**
     * Signs in without contacting a sign-in endpoint. It adopts the given token, proves it by
     * fetching the account profile, and either keeps the token and caches the profile or restores
     * the previous token. Results: INVALID_TOKEN for blank input or a failed fetch,
     * SUCCESS_ALREADY_LOGGED_TO_TOKEN when the token is unchanged, NETWORK_UNAVAILABLE or
     * SERVER_ERROR for the two caught exceptions, and SUCCESS otherwise.
     */
    public SignInWithTokenResultStatus signInWithToken(String authenticationToken) {

        // Blank means empty after trim, so a token of only spaces is rejected. Any other token is
        // used exactly as given, surrounding spaces included.
        if (authenticationToken == null || authenticationToken.trim().isEmpty()) {
            KLog.w(this, logTag,
                    "Authentication token sent to logIn was null or blank"
            );

            return SignInWithTokenResultStatus.INVALID_TOKEN;
        }

        // Kept so each failure path below can put the earlier token back. It is null when no token
        // was stored.
        String previousToken = tokenStore.getAuthenticationToken();

        // Compares the untrimmed value. With "abc" stored, an argument of " abc" is not equal, so
        // it is stored and validated as a new token.
        if (authenticationToken.equals(previousToken)) {
            KLog.d(this, logTag, "Already logged to sent authenticationToken");
            return SignInWithTokenResultStatus.SUCCESS_ALREADY_LOGGED_TO_TOKEN;
        }

        // The new token goes into the store before the profile fetch, and it stays there only if
        // that fetch succeeds.
        tokenStore.setAuthenticationToken(authenticationToken);

        try {
            // Fetching the profile tells whether the token is valid
            AccountRequest accountRequest = new AccountRequest(ResourceScope.ACCOUNT_ALL);
            AccountOperationResult accountRequestResult =
                    accountService.fetchAccountProfileResponse(accountRequest);

            // Three results count as an invalid token: no result at all, a status other than
            // SUCCESS, or SUCCESS without a profile. Each one restores previousToken first.
            if (accountRequestResult == null ||
                    AccountOperationStatus.SUCCESS != accountRequestResult.getOperationStatus() ||
                    accountRequestResult.getAccountProfile() == null) {
                tokenStore.setAuthenticationToken(previousToken);
                KLog.e(this, logTag, "Could not log in to sent token. Token is invalid");
                return SignInWithTokenResultStatus.INVALID_TOKEN;
            }

            KLog.i(this, logTag, "Logged in successfully to token");
            // Saving fetched profile
            subscriptionStore.saveAccountProfile(accountRequestResult.getAccountProfile());

            return SignInWithTokenResultStatus.SUCCESS;
        } catch (NetworkException ne) {
            // Both caught exceptions restore the earlier token, but they map to different
            // statuses, so a caller can tell an unreachable network from a failed profile fetch.
            tokenStore.setAuthenticationToken(previousToken);
            KLog.e(this, logTag, "Network unavailable, could not log in with token");
            return SignInWithTokenResultStatus.NETWORK_UNAVAILABLE;

        } catch (FetchProfileFailedException pe) {
            tokenStore.setAuthenticationToken(previousToken);
            KLog.e(this, logTag, "Login failed");
            return SignInWithTokenResultStatus.SERVER_ERROR;
        }
    }

    /**
     * Asks the server to start a password reset for an email. A null email gives
     * INVALID_PARAMETERS before any request. An unsuccessful HTTP response gives
     * SERVER_ERROR_CONNECTION_FAILURE, an unparseable body gives SERVER_ERROR_PARSING_RESPONSE,
     * and any exception gives UNKNOWN_ERROR. Only a parsed body carries the server's integration
     * status; every other result uses NONE.
     */
    public ForgotPasswordResponse forgotPassword(String email) {
        KLog.i(this, logTag, "Will perform forgot password request for email = " + email);

        // Only null is rejected here. An empty string is sent, and if the server answers
        // ERROR_MISSING_EMAIL, toForgotPasswordStatus turns that into INVALID_PARAMETERS anyway.
        if (email == null) {
            return new ForgotPasswordResponse(ForgotPasswordResultStatus.INVALID_PARAMETERS,
                    AuthenticationIntegrationStatus.NONE);
        }

        // Everything from building the body to parsing the reply sits in one try, so a failure at
        // any step ends in the UNKNOWN_ERROR branch.
        try {
            EmailInfo body = new EmailInfo().withEmail(email);
            Response response = RequestFactory.newRequest(this.context,
                    "forgot-password",
                    new BasicUrlBuilder(this.urlProvider.buildUrl(Endpoint.FORGOT_PASSWORD)).build())
                    .withBody(body,
                            this.forgotPasswordBodyMarshaller,
                            CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());

            if (!response.isSuccessful()) {
                KLog.e(this, logTag,
                        "Could not request to server for forgot password call. Error code: " + response.code());

                return new ForgotPasswordResponse(ForgotPasswordResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
                        AuthenticationIntegrationStatus.NONE);
            }

            // The body is read through the class-bound unmarshaller. It is read again with
            // asString only to put the raw text in the log when parsing fails.
            ForgotPasswordResponseBody responseBody =
                    response.body().asCustom(this.forgotPasswordResponseUnmarshaller);

            if (responseBody == null) {
                KLog.e(this, logTag,
                        "Error parsing response sent after forgot password call. Response: " + response.body().asString());

                return new ForgotPasswordResponse(ForgotPasswordResultStatus.SERVER_ERROR_PARSING_RESPONSE,
                        AuthenticationIntegrationStatus.NONE);

            }

            KLog.i(this, logTag,
                    "Forgot password request was completed. Response was " + responseBody.getStatus());

            // toForgotPasswordStatus translates the server status. For example, REQUEST_ACCEPTED
            // becomes SUCCESS, and a null or unlisted status becomes
            // SERVER_ERROR_UNEXPECTED_RESPONSE.
            return new ForgotPasswordResponse(toForgotPasswordStatus(responseBody.getStatus()),
                    responseBody.getAuthenticationIntegrationStatus());
        } catch (Exception e) {
            KLog.e(this, logTag, "Unexpected error while performing forgot password call.", e);

            return new ForgotPasswordResponse(ForgotPasswordResultStatus.UNKNOWN_ERROR,
                    AuthenticationIntegrationStatus.NONE);
        }
    }

    /**
     * Posts a new password for the signed-in user. It has the same four failure outcomes as
     * forgotPassword, plus ERROR_NOT_SIGNED_IN when the token store is empty. The server status is
     * converted by toChangePasswordStatus.
     */
    public ChangePasswordResponse changePassword(String newPassword) {
        KLog.i(this, logTag, "Will perform change password request");

        if (newPassword == null) {
            return new ChangePasswordResponse(ChangePasswordStatus.INVALID_PARAMETERS,
                    AuthenticationIntegrationStatus.NONE);
        }

        try {
            // Read inside the try, so a failure while reading the token store also ends as
            // UNKNOWN_ERROR.
            String token = this.tokenStore.getAuthenticationToken();

            // The token is only tested for null here. The body built below carries nothing but the
            // new password.
            if (token == null) {
                KLog.e(this, logTag, "Cannot perform change password call because user is not signed in");

                return new ChangePasswordResponse(ChangePasswordStatus.ERROR_NOT_SIGNED_IN,
                        AuthenticationIntegrationStatus.NONE);
            }

            PasswordChangeRequest body = new PasswordChangeRequest()
                    .withNewPassword(newPassword);
            Response response = RequestFactory.newRequest(this.context,
                    "change-password",
                    new BasicUrlBuilder(this.urlProvider.buildUrl(Endpoint.CHANGE_PASSWORD)).build())
                    .withBody(body,
                            this.changePasswordBodyMarshaller,
                            CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());

            if (!response.isSuccessful()) {
                KLog.e(this, logTag,
                        "Could not request to server for change password call. Error code: " + response.code());

                return new ChangePasswordResponse(ChangePasswordStatus.SERVER_ERROR_CONNECTION_FAILURE,
                        AuthenticationIntegrationStatus.NONE);
            }

            // Parsed into StatusHolder, which supplies both the operation status and the
            // integration status returned to the caller.
            StatusHolder responseBody = response.body().asCustom(this.changePasswordResponseUnmarshaller);

            if (responseBody == null) {
                KLog.e(this, logTag, "Error parsing response sent after change password call. Response: " +
                        response.body().asString());

                return new ChangePasswordResponse(ChangePasswordStatus.SERVER_ERROR_PARSING_RESPONSE,
                        AuthenticationIntegrationStatus.NONE);
            }

            KLog.i(this, logTag,
                    "Change password request was completed. Response was " + responseBody.getStatus());

            // A missing new password reported by the server maps back to INVALID_PARAMETERS, so
            // that status can come from this method's null check or from the server.
            return new ChangePasswordResponse(toChangePasswordStatus(responseBody.getStatus()),
                    responseBody.getAuthenticationIntegrationStatus());
        } catch (Exception e) {
            KLog.e(this, logTag, "Unexpected error while performing change password call.", e);

            return new ChangePasswordResponse(ChangePasswordStatus.UNKNOWN_ERROR,
                    AuthenticationIntegrationStatus.NONE);
        }
    }

    /**
     * Asks the server to resend the email-confirmation message. Its outcomes have the same shape
     * as forgotPassword: INVALID_PARAMETERS for a null email, then connection failure, parse
     * failure or unknown error, or the converted server status with its integration status.
     */
    public ReSendConfirmationEmailResponse resendConfirmationEmail(String email) {
        if (email == null) {
            return new ReSendConfirmationEmailResponse(ReSendConfirmationEmailResultStatus.INVALID_PARAMETERS,
                    AuthenticationIntegrationStatus.NONE
            );
        }

        try {
            // The device language from UserSession goes into the body as the email language, the
            // only field besides the address.
            UserInfo info = this.userInfoProvider.getUserInfo();
            String deviceLanguage = info.getDeviceLanguage();
            EmailInfo body = new EmailInfo()
                    .withEmail(email)
                    .withEmailLanguage(deviceLanguage);
            Response response = RequestFactory.newRequest(this.context,
                    "resend-confirmation-email",
                    new BasicUrlBuilder(this.urlProvider.buildUrl(Endpoint.RESEND_CONFIRMATION_EMAIL)).build())
                    .withBody(body,
                            this.resendConfirmationBodyMarshaller,
                            CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());

            if (!response.isSuccessful()) {
                KLog.e(this, logTag,
                        "Could not request to server for resend confirmation email call. Error code: " +
                                response.code());

                return new ReSendConfirmationEmailResponse(
                        ReSendConfirmationEmailResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
                        AuthenticationIntegrationStatus.NONE
                );
            }

            // Parsed into StatusHolder2, whose status type is CredentialValidationStatus rather
            // than the password-reset status.
            StatusHolder2 responseBody =
                    response.body().asCustom(this.resendConfirmationResponseUnmarshaller);

            if (responseBody == null) {
                // Parsing errors
                KLog.e(this, logTag,
                        "Error parsing response sent after reSending confirmation email. Response: " +
                                response.body().asString());

                return new ReSendConfirmationEmailResponse(
                        ReSendConfirmationEmailResultStatus.SERVER_ERROR_PARSING_RESPONSE,
                        AuthenticationIntegrationStatus.NONE
                );
            }

            KLog.i(this, logTag,
                    "ReSend confirmation email request was completed. Response was " +
                            responseBody.getStatus());

            // toResendConfirmationStatus maps, for example, ERROR_CREDENTIAL_ALREADY_VALIDATED to
            // SERVER_ERROR_CREDENTIAL_ALREADY_VALIDATED, and maps the server's ERROR_UNKNOWN to
            // this SDK's UNKNOWN_ERROR.
            return new ReSendConfirmationEmailResponse(
                    toResendConfirmationStatus(responseBody.getStatus()),
                    responseBody.getAuthenticationIntegrationStatus()
            );

        } catch (Exception e) {

            KLog.e(this, logTag,
                    "Unexpected error while performing reSend confirmation email call.", e
            );

            return new ReSendConfirmationEmailResponse(
                    ReSendConfirmationEmailResultStatus.UNKNOWN_ERROR,
                    AuthenticationIntegrationStatus.NONE);
        }
    }

    /**
     * Sign-up with only the access token. No device language or persistence flag is attached,
     * unlike signUpWithEmail.
     */
    public SignUpResponse signUpWithFacebook(String accessToken) {
        KLog.i(this, logTag, "About to sign up with Facebook");

        AuthCredentials credentials = new FacebookCredentialRequest(accessToken);

        return signUpWithCredential(credentials);
    }

    /**
     * Clears the local session only; no request is sent to the server. It returns NOT_LOGGED_IN,
     * SUCCESS, or UNKNOWN_ERROR when either store throws.
     */
    public LogoutResultStatus logout() {
        KLog.i(this, logTag, "Processing logout request");

        try {
            // A null token alone decides "not signed in". In that case the profile cache is left
            // untouched.
            if (this.tokenStore.getAuthenticationToken() == null) {
                KLog.i(this, logTag, "Could not logout, was not logged in");

                return LogoutResultStatus.NOT_LOGGED_IN;
            }

            // The token is cleared before the profile. If clearProfile then throws, the token is
            // already gone and the result is UNKNOWN_ERROR.
            this.tokenStore.clear();
            this.profileStore.clearProfile();

            KLog.i(this, logTag, "Logged out successfully");

            return LogoutResultStatus.SUCCESS;
        } catch (Exception e) {
            KLog.i(this, logTag, "Unknown error logging out.", e);
            return LogoutResultStatus.UNKNOWN_ERROR;
        }
    }

    /**
     * Non-persistent counterpart of signInWithEmailPersistent; both build the two-argument
     * EmailPasswordCredentials.
     */
    public SignInResponse signInWithEmail(String email, String password) {
        KLog.i(this, logTag, "About to sign in with email and password");
        AuthCredentials credentials = new EmailPasswordCredentials(email, password);
        return signInWithCredential(credentials);
    }

    /**
     * Reads the device language before the credentials exist, so UserSession is consulted even
     * when isValid later rejects them.
     */
    public SignInResponse signInWithMsisdnPincode(Long msisdn, String pincode) {
        KLog.i(this, logTag, "About to sign in with msisdn with pincode");
        UserInfo userInfo = userInfoProvider.getUserInfo();
        String language = userInfo.getDeviceLanguage();
        AuthCredentials credentials = new PincodeRequestParams(msisdn, pincode, language);
        return signInWithCredential(credentials);
    }

    /**
     * The four-argument credentials carry the language and isPersistent. They reach the server
     * only through the getFields and getOptions values that signUpWithCredential puts into the
     * body.
     */
    public SignUpResponse signUpWithEmail(String email, String password, boolean isPersistent) {
        KLog.i(this, logTag, "About to sign up with email and password");
        UserInfo userInfo = userInfoProvider.getUserInfo();
        String language = userInfo.getDeviceLanguage();
        AuthCredentials credentials = new EmailPasswordCredentials(email, password, language,
                isPersistent);
        return signUpWithCredential(credentials);
    }

    /**
     * Same as signInWithMsisdnPincode but with the carrier passed into the credentials.
     */
    public SignInResponse signInWithMsisdnCarrierPincode(Long msisdn, Carrier carrier,
                                                         String pincode) {
        KLog.i(this, logTag, "About to sign in with msisdn, carrier and pincode");
        UserInfo userInfo = userInfoProvider.getUserInfo();
        String language = userInfo.getDeviceLanguage();
        AuthCredentials credentials = new PincodeRequestParams(msisdn, carrier, pincode, language);
        return signInWithCredential(credentials);
    }

    /**
     * Facebook sign-in on the non-persistent path. The token is checked only by
     * FacebookCredentialRequest.isValid inside performSignIn.
     */
    public SignInResponse signInWithFacebook(String accessToken) {

        KLog.i(this, logTag, "About to sign in with Facebook");
        AuthCredentials credentials = new FacebookCredentialRequest(accessToken);
        return signInWithCredential(credentials);

    }

    /**
     * Sign-up counterpart of signInWithMsisdnPincode; the same credentials are posted to the
     * sign-up endpoint instead.
     */
    public SignUpResponse signUpWithMsisdnPincode(Long msisdn, String pincode) {
        KLog.i(this, logTag, "About to sign up with msisdn with pincode");
        UserInfo userInfo = userInfoProvider.getUserInfo();
        String language = userInfo.getDeviceLanguage();
        AuthCredentials credentials = new PincodeRequestParams(msisdn, pincode, language);
        return signUpWithCredential(credentials);
    }

    /**
     * Delegates with a null carrier id. That passes null to sendPincode and selects the
     * PincodeRequestParams constructor without a carrier.
     */
    public SignInResponse signInWithMsisdnAwaitingPincode(Long msisdn,
                                                          Integer secondsToWaitForPincode) {
        return signInWithMsisdnAwaitingPincodeAndCarrier(msisdn, secondsToWaitForPincode, null);
    }

    /**
     * Signs in with an msisdn whose pincode is delivered to the app rather than typed by the user.
     * The order is: clear the stored pincode, register the receiver, request a pincode, block in
     * waitForPincode with secondsToWaitForPincode, then sign in with the code received. The result
     * is the sign-in result, ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION when waiting raises
     * AppException, or ERROR_HANDLING_CREDENTIAL_CONFIRMATION when the pincode could not be sent.
     */
    public SignInResponse signInWithMsisdnAwaitingPincodeAndCarrier(Long msisdn,
                                                                    Integer secondsToWaitForPincode,
                                                                    Integer carrierId) {
        KLog.i(this, logTag, "About to sign in with msisdn, waiting for pincode");
        // Clears any pincode PincodeManager kept from an earlier attempt before a new one is
        // requested.
        this.pincodeHelper.clearStoredPincode();
        AuthenticationPincodeReceiver pincodeConfirmationReceiver =
                new AuthenticationPincodeReceiver();
        // Registered before sendPincode, so a pincode broadcast sent while that call is still
        // running reaches the receiver. The action string must match what the sender broadcasts.
        LocalBroadcastManager
                .getInstance(this.context)
                .registerReceiver(pincodeConfirmationReceiver,
                        new IntentFilter("KIWI_PIN_CODE_RECEIVER"));

        // carrierId is passed on unchanged, null included.
        SendPincodeResponse pincodeResponse = pincodeHelper.sendPincode(msisdn, carrierId);
        KLog.i(this, logTag, "[Sign in] Asked to send pincode. Status: " + pincodeResponse);
        // Only SUCCESS leads to waiting. Any other send status unregisters the receiver and falls
        // through to the final return.
        if (pincodeResponse.getSendPincodeStatus() == SendPincodeStatus.SUCCESS) {
            try {
                String pincode = pincodeHelper.waitForPincode(secondsToWaitForPincode);
                KLog.i(this, logTag, "[Sign in] Retrieved pincode");

                UserInfo userInfo = userInfoProvider.getUserInfo();
                String language = userInfo.getDeviceLanguage();
                AuthCredentials credentials = null;

                // carrierId chooses the constructor. With an id, Carrier.getById resolves it and
                // the carrier goes into the credentials; without one, only the msisdn, pincode and
                // language are used.
                if (carrierId != null) {
                    Carrier carrier = Carrier.getById(carrierId);
                    credentials = new PincodeRequestParams(msisdn, carrier, pincode, language);
                } else {
                    credentials = new PincodeRequestParams(msisdn, pincode, language);
                }
                return signInWithCredential(credentials);

            } catch (AppException e) {
                // Any AppException raised in this block is reported as the timeout status, with
                // integration status NONE.
                KLog.w(this, logTag,
                        "[Sign In] Timeout reaching while waiting for pincode to arrive"
                );

                return new SignInResponse(
                        SignInResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION,
                        AuthenticationIntegrationStatus.NONE
                );
            } finally {
                // Runs on both the sign-in return and the timeout return, so the receiver is
                // removed on every path through the try.
                LocalBroadcastManager
                        .getInstance(this.context)
                        .unregisterReceiver(pincodeConfirmationReceiver);
            }
        } else {
            // The failure branch never enters the try, so it has to unregister the receiver
            // itself.
            LocalBroadcastManager
                    .getInstance(this.context)
                    .unregisterReceiver(pincodeConfirmationReceiver);
            KLog.e(this, logTag,
                    "[Sign In] Error asking for pincode to be sent. Status: " +
                            pincodeResponse.getSendPincodeStatus().name()
            );
        }

        // Reached only when the pincode could not be sent, since every path through the try
        // returns. The send call's integration status is passed on to the caller.
        return new SignInResponse(
                SignInResultStatus.ERROR_HANDLING_CREDENTIAL_CONFIRMATION,
                pincodeResponse.getAuthenticationIntegrationStatus()
        );
    }

    /**
     * Sign-up counterpart of signInWithMsisdnCarrierPincode: the same credentials go to the
     * sign-up endpoint.
     */
    public SignUpResponse signUpWithMsisdnCarrierPincode(Long msisdn, Carrier carrier,
                                                         String pincode) {
        KLog.i(this, logTag, "About to sign up with msisdn, carrier and pincode");
        UserInfo userInfo = userInfoProvider.getUserInfo();
        String language = userInfo.getDeviceLanguage();
        AuthCredentials credentials = new PincodeRequestParams(msisdn, carrier, pincode, language);
        return signUpWithCredential(credentials);
    }

    /**
     * Delegates with a null carrier id, which selects the carrier-less credentials and passes null
     * to sendPincode.
     */
    public SignUpResponse signUpWithMsisdnAwaitingPincode(Long msisdn,
                                                          Integer secondsToWaitForPincode) {
        return signUpWithMsisdnAwaitingPincodeAndCarrier(msisdn, secondsToWaitForPincode, null);
    }

    /**
     * Mirrors signInWithMsisdnAwaitingPincodeAndCarrier step for step, with the same order of
     * clear, register, send and wait. It ends in signUpWithCredential and returns the matching
     * SignUpResultStatus values on the same paths.
     */
    public SignUpResponse signUpWithMsisdnAwaitingPincodeAndCarrier(Long msisdn,
                                                                    Integer secondsToWaitForPincode,
                                                                    Integer carrierId) {
        KLog.i(this, logTag, "About to sign up with msisdn, waiting for pincode");
        this.pincodeHelper.clearStoredPincode();
        AuthenticationPincodeReceiver pincodeConfirmationReceiver =
                new AuthenticationPincodeReceiver();
        LocalBroadcastManager
                .getInstance(this.context)
                .registerReceiver(pincodeConfirmationReceiver,
                        new IntentFilter("KIWI_PIN_CODE_RECEIVER"));

        // The pincode request is the same as in sign-in. Only what happens after the code arrives
        // differs.
        SendPincodeResponse pincodeResponse = pincodeHelper.sendPincode(msisdn, carrierId);
        KLog.i(this, logTag, "[Sign up] Asked to send pincode. Status: " + pincodeResponse);
        if (pincodeResponse.getSendPincodeStatus() == SendPincodeStatus.SUCCESS) {

            try {
                String pincode = pincodeHelper.waitForPincode(secondsToWaitForPincode);
                KLog.i(this, logTag, "[Sign up] Retrieved pincode");

                UserInfo userInfo = userInfoProvider.getUserInfo();
                String language = userInfo.getDeviceLanguage();
                AuthCredentials credentials = null;

                if (carrierId != null) {
                    Carrier carrier = Carrier.getById(carrierId);
                    credentials = new PincodeRequestParams(msisdn, carrier, pincode, language);
                } else {
                    credentials = new PincodeRequestParams(msisdn, pincode, language);
                }
                // The sign-up result is returned as is. The finally block below still unregisters
                // the receiver first.
                return signUpWithCredential(credentials);

            } catch (AppException e) {
                KLog.w(this, logTag,
                        "[Sign up] Timeout reaching while waiting for pincode to arrive"
                );

                return new SignUpResponse(
                        SignUpResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION,
                        AuthenticationIntegrationStatus.NONE
                );
            } finally {
                LocalBroadcastManager
                        .getInstance(this.context)
                        .unregisterReceiver(pincodeConfirmationReceiver);
            }
        } else {
            // As in sign-in, this branch never enters the try, so it unregisters the receiver
            // itself.
            LocalBroadcastManager
                    .getInstance(this.context)
                    .unregisterReceiver(pincodeConfirmationReceiver);

            KLog.e(this, logTag,
                    "[Sign up] Error asking for pincode to be sent. Status: " +
                            pincodeResponse.getSendPincodeStatus().name()
            );
        }
        // Reached only after a failed pincode send, and it carries that send's integration status.
        return new SignUpResponse(
                SignUpResultStatus.ERROR_HANDLING_CREDENTIAL_CONFIRMATION,
                pincodeResponse.getAuthenticationIntegrationStatus()
        );
    }

    /**
     * Shared sign-up path for every sign-up entry point. isValid is the only local check. Valid
     * credentials are posted to the sign-up endpoint, and the result is the converted server
     * status, or a connection failure, parse failure or unknown error with integration status
     * NONE.
     */
    private SignUpResponse signUpWithCredential(AuthCredentials credentials) {
        // Invalid credentials skip the network entirely and fall to INVALID_PARAMETERS at the
        // bottom of the method.
        if (credentials.isValid()) {
            UserInfo userInfo = userInfoProvider.getUserInfo();
            // Unlike the sign-in body, this one carries the credentials' options as extra info and
            // has no persistent flag.
            AuthenticationRequest body = new AuthenticationRequest()
                    .withUserId(
                            userInfo.getUserId())
                    .withAppInstallId(
                            userInfo.getAppInstallId())
                    .withAuthenticationPlatformId(
                            credentials.getPlatformId())
                    .withCredentials(
                            credentials.getFields())
                    .withExtraInfo(
                            credentials.getOptions());
            try {
                Response response = RequestFactory.newRequest(
                        this.context,
                        "sign-up",
                        new BasicUrlBuilder(this.urlProvider.buildUrl(Endpoint.SIGN_UP)).build()
                ).withBody(
                        body,
                        signUpBodyMarshaller,
                        CompressPolicy.GZIP_IF_BETTER
                ).doPost(new BasicRequestHandler());
                // The body is parsed only after a successful HTTP response. An unsuccessful one
                // goes straight to SERVER_ERROR_CONNECTION_FAILURE without reading it.
                if (response.isSuccessful()) {
                    SignUpResponseBody responseBody =
                            response.body().asCustom(signUpResponseUnmarshaller);
                    if (responseBody != null) {
                        KLog.i(this, logTag,
                                "SignUp request was completed. Response was " +
                                        responseBody.getSignUpOperationStatus()
                        );
                        // The sign-up result stores nothing locally: no token or profile is
                        // written here, unlike performSignIn, which caches the profile.
                        return new SignUpResponse(toSignUpStatus(responseBody),
                                responseBody.getAuthenticationIntegrationStatus());
                    }
                    KLog.e(this, logTag,
                            "Could not parse response from server on a signUp call");
                    return new SignUpResponse(
                            SignUpResultStatus.SERVER_ERROR_PARSING_RESPONSE,
                            AuthenticationIntegrationStatus.NONE);
                } else {
                    KLog.e(this, logTag,
                            "Error while trying to connect to server to sign up." +
                                    "Error code = " + response.code());
                    return new SignUpResponse(
                            SignUpResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
                            AuthenticationIntegrationStatus.NONE);
                }
            } catch (Exception e) {
                // Only the exception message is logged, without the stack trace that
                // forgotPassword and changePassword pass to KLog.
                KLog.e(this, logTag,
                        "Unexpected error while making SignUp call. Error: " + e.getMessage());
                return new SignUpResponse(
                        SignUpResultStatus.UNKNOWN_ERROR,
                        AuthenticationIntegrationStatus.NONE);
            }
        }
        KLog.e(this, logTag,
                "Error while making SignUp call. Invalid parameters");
        return new SignUpResponse(
                SignUpResultStatus.INVALID_PARAMETERS,
                AuthenticationIntegrationStatus.NONE);
    }

    /**
     * All sign-in entry points except signInWithEmailPersistent and signInWithToken come through
     * here, always non-persistent.
     */
    private SignInResponse signInWithCredential(AuthCredentials credentials) {

        return performSignIn(credentials, false);
    }

    /**
     * Posts the credentials to the sign-in endpoint and converts the reply. On SUCCESS or
     * SUCCESS_CREDENTIAL_NOT_VALIDATED, it also sets the link-subscription status and caches the
     * returned profile. Invalid credentials give INVALID_PARAMETERS without a request. Connection,
     * parse and exception failures give their own statuses with integration status NONE.
     */
    private SignInResponse performSignIn(AuthCredentials credentials, Boolean persistent) {

        if (credentials.isValid()) {

            UserInfo userInfo = userInfoProvider.getUserInfo();

            // persistent is a boxed Boolean, but both callers pass a literal, so it is never null
            // here.
            SignInRequestBody body = new SignInRequestBody()
                    .withUserId(userInfo.getUserId())
                    .withAppInstallId(userInfo.getAppInstallId())
                    .withAuthenticationPlatformId(credentials.getPlatformId())
                    .withCredentials(credentials.getFields())
                    .withPersistent(persistent);

            try {

                Response response =
                        RequestFactory.newRequest(
                                this.context,
                                "sign-in",
                                new BasicUrlBuilder(this.urlProvider.buildUrl(Endpoint.SIGN_IN)).build()
                        )
                                .withBody(body,
                                        this.signInBodyMarshaller,
                                        CompressPolicy.GZIP_IF_BETTER)
                                .doPost(new BasicRequestHandler());

                if (response.isSuccessful()) {

                    SignInResponseBody responseBody =
                            response.body().asCustom(this.signInResponseUnmarshaller);

                    if (responseBody != null) {
                        KLog.i(this, logTag,
                                "SignIn request was completed. Response was " + responseBody);
                        // toSignInStatus chooses the status. The profile from the body is attached
                        // to the response whatever that status is.
                        SignInResponse signInResponse = new SignInResponse(toSignInStatus(responseBody)
                                , responseBody.getAuthenticationIntegrationStatus()
                        ).withAccountProfile(responseBody.getAccountProfile());

                        // The link-subscription status and the profile cache are only touched on
                        // the two success statuses. Error statuses are returned without either.
                        if (
                                signInResponse.getSignInResultStatus() == SignInResultStatus.SUCCESS ||
                                        signInResponse.getSignInResultStatus() == SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED
                                ) {
                            // The server's link-subscription operation status is converted by
                            // AccountManager2's static mapper before being set on the response.
                            signInResponse.setLinkSubscriptionWithAccountResultStatus(
                                    AccountManager2
                                            .mapLinkOperationStatus(responseBody
                                                    .getLinkSubscriptionOperationStatus())
                            );

                            // The cache write is skipped when the response has no profile, so an
                            // earlier cached profile stays in place.
                            if (signInResponse.getAccountProfile() != null) {
                                KLog.i(this, logTag, "Saving account profile");
                                this.profileStore.setAccountProfile(signInResponse.getAccountProfile());
                            }
                        }

                        return signInResponse;

                    } else {

                        KLog.e(this, logTag,
                                "Could not parse response from server on a signIn call");

                        return new SignInResponse(SignInResultStatus.SERVER_ERROR_PARSING_RESPONSE
                                , AuthenticationIntegrationStatus.NONE
                        );
                    }
                } else {

                    KLog.e(this, logTag,
                            "Error while trying to connect to server to sign in." +
                                    "Error code = " + response.code());

                    return new SignInResponse(
                            SignInResultStatus.SERVER_ERROR_CONNECTION_FAILURE
                            , AuthenticationIntegrationStatus.NONE
                    );
                }
            } catch (Exception e) {

                // Like signUpWithCredential, this logs only the exception message before returning
                // UNKNOWN_ERROR.
                KLog.e(this, logTag,
                        "Unexpected error while making SignIn call. Error: " + e.getMessage());

                return new SignInResponse(SignInResultStatus.UNKNOWN_ERROR
                        , AuthenticationIntegrationStatus.NONE);
            }
        }
        KLog.e(this, logTag,
                "Error while making SignIn call. Invalid parameters");

        return new SignInResponse(SignInResultStatus.INVALID_PARAMETERS,
                AuthenticationIntegrationStatus.NONE);
    }

    /**
     * Asks the server to refresh the current authentication token. Performs a blocking network call.
     */
    public RefreshTokenResultStatus refreshToken() {
        KLog.i(this, logTag, "Performing request to refresh current authentication token");

        // Only a null token counts as not signed in. In that case no request is made.
        String currentToken = this.tokenStore.getAuthenticationToken();
        if (currentToken == null) {
            return RefreshTokenResultStatus.NOT_LOGGED_IN;
        }
        try {
            // A GET with no body, so no marshaller is involved.
            Response response = RequestFactory.newRequest(
                    this.context,
                    "refresh-token",
                    new BasicUrlBuilder(this.urlProvider.buildUrl(Endpoint.REFRESH_TOKEN)).build())
                    .doGet(new BasicRequestHandler());

            // Only the HTTP outcome is checked. The response body is not read, and nothing is
            // written to the token store.
            if (response.isSuccessful()) {
                return RefreshTokenResultStatus.SUCCESS;
            } else {
                return RefreshTokenResultStatus.SERVER_REJECTED_REQUEST;
            }
        } catch (Exception e) {
            KLog.e(this, logTag, "Unexpected error happened while trying to refresh token.", e);
            return RefreshTokenResultStatus.UNKNOWN_ERROR;
        }
    }

    /**
     * Links an email and password to the current account, using the same four-argument credentials
     * as signUpWithEmail.
     */
    public LinkAccountCredentialResponse linkAccountWithEmail(String email, String pass,
                                                              boolean isPersistent) {
        KLog.i(this, logTag, "About to linkAccountCredential with email and password");
        UserInfo userInfo = userInfoProvider.getUserInfo();
        String language = userInfo.getDeviceLanguage();
        AuthCredentials credentials = new EmailPasswordCredentials(email, pass, language,
                isPersistent);

        return linkAccountCredential(credentials);
    }

    /**
     * Converts the server's sign-in status. The two success states are downgraded to
     * SERVER_ERROR_UNEXPECTED_RESPONSE when the body has no profile. For example, SUCCESS with a
     * profile gives SUCCESS, but SUCCESS without one gives the unexpected-response status. A null
     * status or any unlisted one also gives SERVER_ERROR_UNEXPECTED_RESPONSE.
     */
    private SignInResultStatus toSignInStatus(SignInResponseBody responseBody) {
        if (responseBody.getSignInOperationStatus() != null) {
            switch (responseBody.getSignInOperationStatus()) {
                case SUCCESS:
                    if (responseBody.getAccountProfile() == null) {
                        return SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
                    }
                    return SignInResultStatus.SUCCESS;
                case SUCCESS_CREDENTIAL_NOT_VALIDATED:
                    if (responseBody.getAccountProfile() == null) {
                        return SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
                    }
                    return SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED;
                case ERROR_INVALID_CREDENTIAL:
                    return SignInResultStatus.SERVER_ERROR_INVALID_CREDENTIAL;
                case ERROR_CREDENTIAL_NOT_VALIDATED:
                    return SignInResultStatus.SERVER_ERROR_CREDENTIAL_NOT_VALIDATED;
                case ERROR_CREDENTIAL_EXPIRED:
                    return SignInResultStatus.ERROR_CREDENTIAL_EXPIRED;
                case ERROR_BLOCKED_BY_LIMIT:
                    return SignInResultStatus.ERROR_BLOCKED_BY_LIMIT;
                case ERROR_CREDENTIAL_DOES_NOT_EXIST:
                    return SignInResultStatus.ERROR_CREDENTIAL_DOES_NOT_EXIST;
                default:
                    return SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        }
        return SignInResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    /**
     * Converts the server's sign-up status. For example, ERROR_CREDENTIAL_ALREADY_EXISTS becomes
     * SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS and ERROR_UNKNOWN becomes SERVER_UNKNOWN_ERROR. A
     * null status or any unlisted one gives SERVER_ERROR_UNEXPECTED_RESPONSE.
     */
    private SignUpResultStatus toSignUpStatus(SignUpResponseBody responseBody) {
        if (responseBody.getSignUpOperationStatus() != null) {
            switch (responseBody.getSignUpOperationStatus()) {
                case SUCCESS:
                    return SignUpResultStatus.SUCCESS;
                case ERROR_INVALID_CREDENTIAL:
                    return SignUpResultStatus.SERVER_ERROR_INVALID_CREDENTIAL;
                case ERROR_CREDENTIAL_ALREADY_EXISTS:
                    return SignUpResultStatus.SERVER_ERROR_CREDENTIAL_ALREADY_EXISTS;
                case ERROR_UNKNOWN:
                    return SignUpResultStatus.SERVER_UNKNOWN_ERROR;
                default:
                    return SignUpResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        }
        return SignUpResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    /**
     * Same request shape and flow as signUpWithCredential, but sent to the link-account endpoint,
     * with the reply parsed into LinkAccountResult. Invalid credentials give INVALID_PARAMETERS
     * without a request.
     */
    private LinkAccountCredentialResponse linkAccountCredential(AuthCredentials credential) {
        if (credential.isValid()) {
            UserInfo userInfo = userInfoProvider.getUserInfo();
            AuthenticationRequest body = new AuthenticationRequest()
                    .withUserId(userInfo.getUserId())
                    .withAppInstallId(userInfo.getAppInstallId())
                    .withAuthenticationPlatformId(credential.getPlatformId())
                    .withCredentials(credential.getFields())
                    .withExtraInfo(credential.getOptions());
            try {
                Response response = RequestFactory.newRequest(
                        this.context,
                        "link-account-credential",
                        new BasicUrlBuilder(this.urlProvider.buildUrl(Endpoint.LINK_ACCOUNT_CREDENTIAL)).build()
                ).withBody(
                        body,
                        this.linkAccountBodyMarshaller,
                        CompressPolicy.GZIP_IF_BETTER
                ).doPost(new BasicRequestHandler());
                // An unsuccessful HTTP response gives SERVER_ERROR_CONNECTION_FAILURE without the
                // body being parsed.
                if (response.isSuccessful()) {
                    LinkAccountResult responseBody =
                            response.body().asCustom(linkAccountResponseUnmarshaller);
                    if (responseBody != null) {
                        KLog.i(this, logTag,
                                "Link account request was completed. Response was " +
                                        responseBody.getLinkAccountCredentialOperationStatus()
                        );
                        return new LinkAccountCredentialResponse(toLinkAccountStatus(responseBody),
                                responseBody.getAuthenticationIntegrationStatus());
                    }
                    KLog.e(this, logTag,
                            "Could not parse response from server on a linkAccountCredential call");
                    return new LinkAccountCredentialResponse(
                            LinkAccountCredentialResultStatus.SERVER_ERROR_PARSING_RESPONSE,
                            AuthenticationIntegrationStatus.NONE
                    );
                } else {
                    KLog.e(this, logTag,
                            "Error while trying to connect to server to linkAccountCredential." +
                                    " Error code = " + response.code());
                    return new LinkAccountCredentialResponse(
                            LinkAccountCredentialResultStatus.SERVER_ERROR_CONNECTION_FAILURE,
                            AuthenticationIntegrationStatus.NONE
                    );
                }
            } catch (Exception e) {
                KLog.e(this, logTag,
                        "Unexpected error while making Link Account call. Error: " + e.getMessage());
                // Exceptions map to SERVER_UNKNOWN_ERROR here, where the other calls in this class
                // use an UNKNOWN_ERROR status.
                return new LinkAccountCredentialResponse(
                        LinkAccountCredentialResultStatus.SERVER_UNKNOWN_ERROR,
                        AuthenticationIntegrationStatus.NONE
                );
            }
        }
        KLog.e(this, logTag,
                "Error while making Link Account call. Invalid parameters");
        return new LinkAccountCredentialResponse(
                LinkAccountCredentialResultStatus.INVALID_PARAMETERS,
                AuthenticationIntegrationStatus.NONE
        );
    }

    /**
     * Converts the server's link status. For example, ERROR_CREDENTIAL_ALREADY_USED passes through
     * as ERROR_CREDENTIAL_ALREADY_USED. A null status or any unlisted one gives
     * SERVER_ERROR_UNEXPECTED_RESPONSE.
     */
    private LinkAccountCredentialResultStatus toLinkAccountStatus(LinkAccountResult responseBody) {
        if (responseBody.getLinkAccountCredentialOperationStatus() != null) {
            switch (responseBody.getLinkAccountCredentialOperationStatus()) {
                case SUCCESS:
                    return LinkAccountCredentialResultStatus.SUCCESS;
                case ERROR_INVALID_TOKEN:
                    return LinkAccountCredentialResultStatus.ERROR_INVALID_TOKEN;
                case ERROR_CREDENTIAL_ALREADY_USED:
                    return LinkAccountCredentialResultStatus.ERROR_CREDENTIAL_ALREADY_USED;
                case ERROR_INVALID_CREDENTIAL:
                    return LinkAccountCredentialResultStatus.SERVER_UNKNOWN_ERROR;
                case ERROR_ACCOUNT_ALREADY_HAS_CREDENTIAL_FOR_PLATFORM:
                    return LinkAccountCredentialResultStatus.ERROR_ACCOUNT_ALREADY_HAS_CREDENTIAL_FOR_PLATFORM;
                default:
                    return LinkAccountCredentialResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        }
        return LinkAccountCredentialResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    /**
     * Asks the server whether a credential key is registered for a platform, using a GET with
     * query parameters and no body. It returns the converted server status, NETWORK_ERROR for an
     * unsuccessful or unparseable reply, UNKNOWN_ERROR for any exception, or INVALID_PARAMETERS
     * for a missing key.
     */
    public CheckCredentialExistsStatus checkCredentialExists(String credentialKey,
                                                             AuthenticationPlatform platform) {
        KLog.i(this, logTag,
                "Will check if credential " + credentialKey + " exists for platform " + platform);

        // Both null and empty keys are rejected before any request. The platform is not checked
        // here.
        if (credentialKey == null || credentialKey.isEmpty()) {
            KLog.e(this, logTag, "Missing credential, cant check if exists.");

            return CheckCredentialExistsStatus.INVALID_PARAMETERS;
        }

        try {
            BasicUrlBuilder urlBuilder = new BasicUrlBuilder(
                    this.urlProvider.buildUrl(Endpoint.CHECK_CREDENTIAL)
            );

            // The platform is sent by numeric id. For example, a platform whose getId returns 3
            // adds platform=3. A null platform throws inside the try and ends as UNKNOWN_ERROR.
            urlBuilder.addQueryParameter("credential_key", credentialKey);
            urlBuilder.addQueryParameter("platform", String.valueOf(platform.getId()));

            Response response =
                    RequestFactory
                            .newRequest(
                                    this.context,
                                    "check-credential", urlBuilder.build()
                            )
                            .doGet(new BasicRequestHandler());

            if (response.isSuccessful()) {
                CredentialStatusResult responseBody = response
                        .body()
                        .asCustom(this.checkCredentialResponseUnmarshaller);

                if (responseBody != null) {
                    KLog.i(this, logTag,
                            "Server returned " + responseBody.getStatus() + " for " +
                                    "checking if credential " + credentialKey + " existed. " +
                                    "Message returned: " + responseBody.getMessage());

                    // The server's message is only logged; the caller receives just the mapped
                    // status.
                    return toCheckCredentialStatus(responseBody.getStatus());
                }
                KLog.e(this, logTag, "Error parsing checkCredential response");

                // A body that cannot be parsed is reported as NETWORK_ERROR, the same status as an
                // unsuccessful response.
                return CheckCredentialExistsStatus.NETWORK_ERROR;
            }
            KLog.e(this, logTag, "Error requesting for check credential to Kiwi server.");

            return CheckCredentialExistsStatus.NETWORK_ERROR;
        } catch (Exception e) {
            KLog.e(this, logTag,
                    "Exception while checking if credential existed. Error: " + e.getMessage());

            return CheckCredentialExistsStatus.UNKNOWN_ERROR;
        }

    }

    /**
     * The switch has no default, so a null status or any constant not listed falls through to
     * NETWORK_ERROR. For example, UNKNOWN_ERROR from the server becomes SERVER_ERROR_UNKNOWN, but
     * a constant without a case becomes NETWORK_ERROR.
     */
    private CheckCredentialExistsStatus toCheckCredentialStatus(
            CheckCredentialStatusTO checkCredentialStatusTO
    ) {
        if (checkCredentialStatusTO != null) {
            switch (checkCredentialStatusTO) {
                case CREDENTIAL_EXISTS:
                    return CheckCredentialExistsStatus.CREDENTIAL_EXISTS;
                case CREDENTIAL_DOES_NOT_EXIST:
                    return CheckCredentialExistsStatus.CREDENTIAL_DOES_NOT_EXIST;
                case ERROR_INVALID_PARAMETERS:
                    return CheckCredentialExistsStatus.INVALID_PARAMETERS;
                case UNKNOWN_ERROR:
                    return CheckCredentialExistsStatus.SERVER_ERROR_UNKNOWN;
            }
        }
        return CheckCredentialExistsStatus.NETWORK_ERROR;
    }

    /**
     * REQUEST_ACCEPTED is the only server status that gives SUCCESS. A null status or any unlisted
     * one gives SERVER_ERROR_UNEXPECTED_RESPONSE.
     */
    private ForgotPasswordResultStatus toForgotPasswordStatus(CredentialRequestStatus status) {
        if (status != null) {
            switch (status) {
                case REQUEST_ACCEPTED:
                    return ForgotPasswordResultStatus.SUCCESS;
                case ERROR_MISSING_EMAIL:
                    return ForgotPasswordResultStatus.INVALID_PARAMETERS;
                case CREDENTIAL_NOT_FOUND:
                    return ForgotPasswordResultStatus.CREDENTIAL_NOT_FOUND;
                default:
                    return ForgotPasswordResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        }
        return ForgotPasswordResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    /**
     * For example, ERROR_INVALID_TOKEN becomes SERVER_ERROR_INVALID_TOKEN, and
     * ERROR_MISSING_NEW_PASSWORD becomes the same INVALID_PARAMETERS that changePassword returns
     * for a null password.
     */
    private ChangePasswordStatus toChangePasswordStatus(ChangePasswordOperationStatus status) {
        if (status != null) {
            switch (status) {
                case SUCCESS:
                    return ChangePasswordStatus.SUCCESS;
                case ERROR_INVALID_TOKEN:
                    return ChangePasswordStatus.SERVER_ERROR_INVALID_TOKEN;
                case ERROR_MISSING_NEW_PASSWORD:
                    return ChangePasswordStatus.INVALID_PARAMETERS;
                default:
                    return ChangePasswordStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        }
        return ChangePasswordStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    /**
     * Five server statuses are mapped by name. A null status or any other one gives
     * SERVER_ERROR_UNEXPECTED_RESPONSE.
     */
    private ReSendConfirmationEmailResultStatus toResendConfirmationStatus(
            CredentialValidationStatus status) {
        if (status != null) {
            switch (status) {
                case SUCCESS:
                    return ReSendConfirmationEmailResultStatus.SUCCESS;
                case ERROR_MISSING_EMAIL:
                    return ReSendConfirmationEmailResultStatus.INVALID_PARAMETERS;
                case ERROR_CREDENTIAL_NOT_FOUND:
                    return ReSendConfirmationEmailResultStatus.SERVER_ERROR_CREDENTIAL_NOT_FOUND;
                case ERROR_CREDENTIAL_ALREADY_VALIDATED:
                    return ReSendConfirmationEmailResultStatus
                            .SERVER_ERROR_CREDENTIAL_ALREADY_VALIDATED;
                case ERROR_UNKNOWN:
                    return ReSendConfirmationEmailResultStatus.UNKNOWN_ERROR;
                default:
                    return ReSendConfirmationEmailResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        }
        return ReSendConfirmationEmailResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }

    /**
     * @return this install's user id, as the user session keeps it.
     */
    public String getUserIdAsync() {
        // Reads the id synchronously through UserSession on the calling thread; nothing is
        // deferred.
        return userInfoProvider.getUserInfo().getUserId();
    }

    /**
     * @return the current authentication token, or null if the user is not signed in.
     */
    public String getAuthToken() {
        // This is the same value that changePassword, logout and refreshToken test for null, so a
        // non-null result is what those methods treat as signed in.
        return this.tokenStore.getAuthenticationToken();
    }
}
