/*
 * Implements the authentication interface by logging each call through logCall and answering with
 * fixed results instead of contacting anything. Every method that returns a future builds it with
 * FutureUtils.defaultFuture. The three credential-existence checks put UNKNOWN_ERROR in that
 * future, and the other future methods put null. The MSISDN sign-in and sign-up methods and
 * signInWithAuthToken take a listener or callback but only log and return without calling it. The
 * sbt, tim and uol accessors build a new sub-manager on every call, so nothing is shared between
 * calls.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationTimManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationUolManagement;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;
import com.drabeza.kiwi.sdk.api.model.auth.LinkAccountCredentialResponse;
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.SignInWithTokenCallback;
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.util.Carrier;

import java.util.concurrent.Future;

/**
 * Keeps no fields of its own and reads none of its method arguments, so every result depends only
 * on which method was called.
 */
public class AuthenticationManagementImpl extends ApiBase implements KiwiAuthenticationManagement {

    /**
     * Hands the interface name to ApiBase; the constructor needs no arguments, so the class can be
     * built with new.
     */
    public AuthenticationManagementImpl() {
        super("KiwiAuthenticationManagement");
    }

    /**
     * The existence checks answer UNKNOWN_ERROR rather than null, so a caller that switches on the
     * status always gets a real constant.
     */
    @Override
    public Future<CheckCredentialExistsStatus> checkEmailExists(String s) {
        logCall("checkEmailExists");
        return FutureUtils.defaultFuture(CheckCredentialExistsStatus.class, CheckCredentialExistsStatus.UNKNOWN_ERROR);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkFacebookIdExists(String s) {
        logCall("checkFacebookIdExists");
        return FutureUtils.defaultFuture(CheckCredentialExistsStatus.class, CheckCredentialExistsStatus.UNKNOWN_ERROR);
    }

    @Override
    public Future<CheckCredentialExistsStatus> checkMsisdnExists(Long aLong) {
        logCall("checkMsisdnExists");
        return FutureUtils.defaultFuture(CheckCredentialExistsStatus.class, CheckCredentialExistsStatus.UNKNOWN_ERROR);
    }

    /**
     * Passes false as the third argument, so the call is logged once, under the three-argument
     * overload.
     */
    @Override
    public Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(String s, String s2) {
        return linkAccountWithEmailAndPassword(s, s2, false);
    }

    /**
     * The future holds null, so callers must handle a null status instead of expecting a
     * LogoutResultStatus constant.
     */
    @Override
    public Future<LogoutResultStatus> logout() {
        logCall("logout");
        return FutureUtils.defaultFuture(LogoutResultStatus.class, null);
    }

    @Override
    public Future<RefreshTokenResultStatus> refreshToken() {
        logCall("refreshToken");
        return FutureUtils.defaultFuture(RefreshTokenResultStatus.class, null);
    }

    /**
     * The token future holds null; a caller that uses the token without checking it will fail.
     */
    @Override
    public Future<String> retrieveAuthenticationToken() {
        logCall("retrieveAuthenticationToken");
        return FutureUtils.defaultFuture(String.class, null);
    }

    /**
     * Returns a new instance on each call, so two calls give two distinct objects.
     */
    @Override
    public KiwiAuthenticationSbtManagement sbt() {
        logCall("sbt");
        return new SbtAuthenticationClient();
    }

    /**
     * Only logs, under a capitalised name; the callback is never invoked, so a caller waiting on
     * it gets no answer.
     */
    @Override
    public void signInWithAuthToken(String s, SignInWithTokenCallback signInWithTokenCallback) {
        logCall("SignInWithAuthToken");
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPassword(String s, String s2) {
        logCall("signInWithEmailAndPassword");
        return FutureUtils.defaultFuture(SignInResponse.class, null);
    }

    @Override
    public Future<SignInResponse> signInWithEmailAndPasswordSkipValidation(String s, String s2) {
        logCall("signInWithEmailAndPasswordSkipValidation");
        return FutureUtils.defaultFuture(SignInResponse.class, null);
    }

    @Override
    public Future<SignInResponse> signInWithFacebookToken(String s) {
        logCall("signInWithFacebookToken");
        return FutureUtils.defaultFuture(SignInResponse.class, null);
    }

    @Override
    public Future<MagicTokenSignInResponse> signInWithMagicToken(String s) {
        logCall("SignInWithMagicToken");
        return FutureUtils.defaultFuture(MagicTokenSignInResponse.class, null);
    }

    /**
     * The log label describes the variant instead of repeating the method name; the listener is
     * not called.
     */
    @Override
    public void signInWithMsisdn(Long aLong, Integer integer, MsisdnPinAuthenticationSignInListener msisdnPinAuthenticationSignInListener) {
        logCall("signInWithMsisdnPin without pincode");
    }

    @Override
    public void signInWithMsisdnAndPincode(Long aLong, String s, MsisdnPinAuthenticationSignInListener msisdnPinAuthenticationSignInListener) {
        logCall("signInWithMsisdnPin with pincode");
    }

    /**
     * Like the other sign-in methods, this ignores the token and completes with a null
     * SignInResponse.
     */
    @Override
    public Future<SignInResponse> signInWithUolToken(String uolToken) {
        logCall("signInWithUolToken");
        return FutureUtils.defaultFuture(SignInResponse.class, null);
    }

    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(String s, String s2) {
        logCall("signUpWithEmailAndPassword");
        return FutureUtils.defaultFuture(SignUpResponse.class, null);
    }

    @Override
    public Future<SignUpResponse> signUpWithFacebookToken(String s) {
        logCall("signUpWithFacebookToken");
        return FutureUtils.defaultFuture(SignUpResponse.class, null);
    }

    @Override
    public void signUpWithMsisdn(Long aLong, Integer integer, MsisdnPinAuthenticationSignUpListener msisdnPinAuthenticationSignUpListener) {
        logCall("signUpWithMsisdnPin without pincode");
    }

    @Override
    public void signUpWithMsisdnAndPincode(Long aLong, String s, MsisdnPinAuthenticationSignUpListener msisdnPinAuthenticationSignUpListener) {
        logCall("signUpWithMsisdnPin with pincode");
    }

    @Override
    public KiwiAuthenticationTimManagement tim() {
        logCall("tim");
        return new TimAuthenticationManagement();
    }

    @Override
    public KiwiAuthenticationUolManagement uol() {
        logCall("uol");
        return new UolAuthenticationManagementImpl();
    }

    /**
     * The boolean flag is not read, so true and false give the same null result.
     */
    @Override
    public Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(String s, String s2, boolean b) {
        logCall("linkAccountWithEmailAndPassword");
        return FutureUtils.defaultFuture(LinkAccountCredentialResponse.class, null);
    }

    /**
     * The carrier overloads behave like the plain MSISDN methods: they log a label that mentions
     * the carrier and do nothing else.
     */
    @Override
    public void signInWithMsisdn(Long aLong, Carrier carrier, Integer integer, MsisdnPinAuthenticationSignInListener msisdnPinAuthenticationSignInListener) {
        logCall("signInWithMsisdnPin without pincode with carrier");
    }

    @Override
    public void signInWithMsisdnAndPincode(Long aLong, Carrier carrier, String s, MsisdnPinAuthenticationSignInListener msisdnPinAuthenticationSignInListener) {
        logCall("signInWithMsisdnPin with carrier and pincode");
    }

    @Override
    public void signUpWithMsisdn(Long aLong, Carrier carrier, Integer integer, MsisdnPinAuthenticationSignUpListener msisdnPinAuthenticationSignUpListener) {
        logCall("signUpWithMsisdnPin without pincode with carrier");
    }

    @Override
    public void signUpWithMsisdnAndPincode(Long aLong, Carrier carrier, String s, MsisdnPinAuthenticationSignUpListener msisdnPinAuthenticationSignUpListener) {
        logCall("signUpWithMsisdnPin with carrier and pincode");
    }

    /**
     * Logs the same name as the two-argument overload, so the log cannot tell the two apart.
     */
    @Override
    public Future<SignUpResponse> signUpWithEmailAndPassword(String s, String s2, boolean b) {
        logCall("signUpWithEmailAndPassword");
        return FutureUtils.defaultFuture(SignUpResponse.class, null);
    }
}
