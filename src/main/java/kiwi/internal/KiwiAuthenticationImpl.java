/*
 * Exposes authentication operations by building one task object per call, bound to this instance,
 * and handing it to AsyncExecutor. Result-returning calls give back the Future from submit, while
 * listener- and callback-based calls return nothing. The constructor obtains its stores through
 * each class's getInstance(context) and creates the three sub-clients returned by sbt, tim and
 * uol. The notify helpers route results to caller-supplied callbacks or listeners and log, rather
 * than rethrow, any failure raised there.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationTimManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LinkAccountCredentialResponse;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenCallback;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Future;

public class KiwiAuthenticationImpl implements KiwiAuthenticationManagement {
    /**
     * Tag used by the token-callback helpers; the sign-up and sign-in helpers pass the same text
     * as a literal instead.
     */
    static String LOG_TAG = "KIWI_SDK";
    private final Context context;
    /**
     * This field and the other package-visible ones, unlike the private fields, can be reached by
     * classes in this package that hold this instance.
     */
    final AuthService sessionStore;
    final MagicTokenManager deviceStore;
    private final ProfileRepository userStore;
    final AccountManager2 accountStore;
    private final KiwiAuthenticationSbtManagement sbtManagement;
    private final KiwiAuthenticationTimManagement timManagement;
    private final KiwiAuthenticationUolManagement uolManagement;
    
    /**
     * All collaborators are resolved eagerly, so construction needs a usable Context. The sbt, tim
     * and uol clients are new per instance, whereas the stores come from getInstance.
     */
    public KiwiAuthenticationImpl(Context context) {
        this.context = context;
        this.sessionStore = AuthService.getInstance(context);
        this.deviceStore = MagicTokenManager.getInstance(context);
        this.userStore = ProfileRepository.getInstance(context);
        this.accountStore = AccountManager2.getInstance(context);
        this.sbtManagement = new AuthenticationSbtClient(context);
        this.timManagement = new AuthTimManager(context);
        this.uolManagement = new AuthenticationUolClient(context);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkEmailExists(final String email) {
        // The three check methods share checkCredentialExists and differ only in the platform
        // value passed with the credential.
        return checkCredentialExists(email, AuthenticationPlatform.EMAIL_PASSWORD);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkFacebookIdExists(final String facebookId) {
        return checkCredentialExists(facebookId, AuthenticationPlatform.FACEBOOK);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkMsisdnExists(final Long msisdn) {
        // A null msisdn becomes an empty string instead of calling toString on null, so no
        // exception arises here and an empty credential reaches CredentialExistsCheck.
        return checkCredentialExists(msisdn != null ? msisdn.toString() : "", AuthenticationPlatform.MSISDN_PIN);
    }

    @Override
    public Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(String email, String password) {
        // Delegates to the three-argument overload with overwrite set to false.
        return linkAccountWithEmailAndPassword(email, password, false);
    }

    @Override
    public Future<LogoutResultStatus> logout() {
        // Every Future-returning method follows this pattern: wrap this instance and the arguments
        // in a task and return the Future from AsyncExecutor.submit, whose value is whatever that
        // task produces.
        return AsyncExecutor.submit(new LogoutTask(this));
    }

    @Override
    public Future<RefreshTokenResultStatus> refreshToken() {
        return AsyncExecutor.submit(new RefreshTokenTask(this));
    }

    @Override
    public Future<String> retrieveAuthenticationToken() {
        return AsyncExecutor.submit(new RetrieveAuthenticationTokenTask(this));
    }

    @Override
    public KiwiAuthenticationSbtManagement sbt() {
        return sbtManagement;
    }

    @Override
    public void signInWithAuthToken(final String authToken, final SignInWithTokenCallback callback) {
        // This method is void and discards the Future from submit, so the caller has only the
        // callback passed into the task.
        AsyncExecutor.submit(new SignInWithTokenTask(this, authToken, callback));
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPassword(String email, String password) {
        return AsyncExecutor.submit(new SignInCallable(this, email, password));
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPasswordSkipValidation(String email, String passwordHash) {
        return AsyncExecutor.submit(new SignInWithEmailSkipValidationTask(this, email, passwordHash));
    }

    @Override
    public Future<SignInResponse> signInWithFacebookToken(String facebookToken) {
        return AsyncExecutor.submit(new SignInWithFacebookTask(this, facebookToken));
    }

    @Override
    public Future<MagicTokenSignInResponse> signInWithMagicToken(final String requestToken) {
        return AsyncExecutor.submit(new SignInWithMagicTokenTask(this, requestToken));
    }
    
    @Override
    public void signInWithMsisdn(final Long msisdn, final Integer pincodeLength,
            final MsisdnPinAuthenticationSignInListener listener) {
        AsyncExecutor.submit(new MsisdnSignInTask(this, msisdn, pincodeLength, listener));
    }

    @Override
    public void signInWithMsisdnAndPincode(final Long msisdn, final String pincode,
            final MsisdnPinAuthenticationSignInListener listener) {
        // Passes null as the carrier; the overload taking a Carrier sends it to the same
        // SignInTask.
        AsyncExecutor.submit(new SignInTask(this, msisdn, null, pincode, listener));
    }

    @Override
    public Future<SignInResponse> signInWithUolToken(final String uolToken) {
        return AsyncExecutor.submit(new SignInWithUolTask(this, uolToken));
    }
    
    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(String email, String password) {
        return AsyncExecutor.submit(new SignUpTask(this, email, password));
    }

    @Override
    public Future<SignUpResponse> signUpWithFacebookToken(String facebookToken) {
        return AsyncExecutor.submit(new SignUpWithFacebookTask(this, facebookToken));
    }

    @Override
    public void signUpWithMsisdn(Long msisdn, final Integer pincodeLength,
            final MsisdnPinAuthenticationSignUpListener listener) {
        AsyncExecutor.submit(new SignUpWithMsisdnTask(this, msisdn, pincodeLength, listener));
    }

    @Override
    public void signUpWithMsisdnAndPincode(final Long msisdn, final String pincode,
            final MsisdnPinAuthenticationSignUpListener listener) {
        // Unlike sign-in, the carrier variant of this call uses a different task class,
        // SignUpWithMsisdnPincodeAndCarrierTask, rather than this one with a null carrier.
        AsyncExecutor.submit(new SignUpTask2(this, msisdn, pincode, listener));
    }

    @Override
    public KiwiAuthenticationTimManagement tim() {
        return timManagement;
    }
    
    @Override
    public KiwiAuthenticationUolManagement uol() {
        return uolManagement;
    }
    
    @Override
    public Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(final String email, final String hash, final boolean overwrite) {
        // This is the overload that the two-argument link method delegates to.
        return AsyncExecutor.submit(new LinkAccountWithEmailTask(this, email, hash, overwrite));
    }

    @Override
    public void signInWithMsisdn(final Long msisdn, final Carrier carrier, final Integer pincodeLength,
            final MsisdnPinAuthenticationSignInListener listener) {
        // The task constructor takes pincodeLength before carrier, the reverse of this method's
        // parameter order, so swapping them while editing would mismatch the arguments.
        AsyncExecutor.submit(new SignInWithMsisdnAndCarrierTask(this, msisdn, pincodeLength, carrier, listener));
    }

    @Override
    public void signInWithMsisdnAndPincode(final Long msisdn, final Carrier carrier, final String pincode,
            final MsisdnPinAuthenticationSignInListener listener) {
        AsyncExecutor.submit(new SignInTask(this, msisdn, carrier, pincode, listener));
    }

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(final String email, final String hash, final boolean overwrite) {
        // Unlike the link-account pair, the two-argument sign-up does not delegate to this
        // overload; it submits SignUpTask instead.
        return AsyncExecutor.submit(new SignUpWithEmailExtendedTask(this, email, hash, overwrite));
    }

    @Override
    public void signUpWithMsisdn(Long msisdn, final Carrier carrier, final Integer pincodeLength,
            final MsisdnPinAuthenticationSignUpListener listener) {
        // As with the sign-in carrier variant, the task receives pincodeLength before carrier.
        AsyncExecutor.submit(new SignUpWithMsisdnAndCarrierTask(this, msisdn, pincodeLength, carrier, listener));
    }

    @Override
    public void signUpWithMsisdnAndPincode(final Long msisdn, final Carrier carrier, final String pincode,
            final MsisdnPinAuthenticationSignUpListener listener) {
        AsyncExecutor.submit(new SignUpWithMsisdnPincodeAndCarrierTask(this, msisdn, carrier, pincode, listener));
    }
    
    /**
     * Shared by the three check methods: the credential always travels as a string, and
     * authPlatform identifies which kind of credential it is.
     */
    private Future<CheckCredentialExistsStatus> checkCredentialExists(final String credential, final AuthenticationPlatform authPlatform) {
        return AsyncExecutor.submit(new CredentialExistsCheck(this, credential, authPlatform));
    }

    /**
     * A null callback is logged instead of being dereferenced, and any exception from onSuccess is
     * caught and logged with its message, so a failing callback never propagates into the calling
     * task.
     */
    void notifySignInWithTokenSuccess(final SignInWithTokenResponse response,
            final SignInWithTokenCallback tokenSignInCallback) {
        if (tokenSignInCallback != null) {
            try {
                tokenSignInCallback.onSuccess(response);
            } catch (Exception e) {
                KLog.e(this, LOG_TAG, "Callback's onSuccess throwed an exception while processing response = {0}.Error = {1}", response, e.getMessage());
            }
        } else {
            KLog.e(this, LOG_TAG, "Cant call sigInInWithToken onSuccess. Callback sent was null");
        }
    }

    /**
     * Mirrors notifySignInWithTokenSuccess for onError, with the same null check and exception
     * logging.
     */
    void notifySignInWithTokenError(final SignInWithTokenResultStatus status, final SignInWithTokenCallback tokenSignInCallback) {
        if (tokenSignInCallback != null) {
            try {
                tokenSignInCallback.onError(status);
            } catch (Exception e) {
                KLog.e(this, LOG_TAG, "Callback's onError throwed an exception while processing status = {0}.Error = {1}", status, e.getMessage());
            }
        } else {
            KLog.e(this, LOG_TAG, "Cant call sigInInWithToken onError. Callback sent was null");
        }
    }

    /**
     * Only SUCCESS goes to onSuccess; every other status goes to onError. A null listener is not
     * checked up front: the call throws inside the try, and the catch then separates that case
     * from an exception thrown by the listener itself.
     */
    void notifySignUpResult(final SignUpResponse response, final MsisdnPinAuthenticationSignUpListener listener) {
        try {
            switch (response.getSignUpResultStatus()) {
              case SUCCESS:
                  listener.onSuccess(response);
                  break;
              default:
                  listener.onError(response);
                  break;
            }
        } catch (Exception e) {
            if (listener == null) {
                KLog.e(this, "KIWI_SDK", "Null listener sent. Kiwi is unable to report the response. SignUpResponse was {0}", response);
            } else {
                KLog.e(this, "KIWI_SDK", "An error happened inside listener's process of the response. SignUpResponse was " + response, response, e);
            }
        }
    }
    
    /**
     * Same routing and error handling as notifySignUpResult, keyed on getSignInResultStatus.
     */
    void notifySignInResult(final SignInResponse response, final MsisdnPinAuthenticationSignInListener listener) {
        try {
            switch (response.getSignInResultStatus()) {
              case SUCCESS:
                  listener.onSuccess(response);
                  break;
              default:
                  listener.onError(response);
                  break;
            }
        } catch (Exception e) {
            if (listener == null) {
                KLog.e(this, "KIWI_SDK", "Null listener sent. Kiwi is unable to report the response. SignInResponse was {0}", response);
            } else {
                KLog.e(this, "KIWI_SDK", "An error happened inside listener's process of the response. SignInResponse was " + response, response, e);
            }
        }
    }

}
