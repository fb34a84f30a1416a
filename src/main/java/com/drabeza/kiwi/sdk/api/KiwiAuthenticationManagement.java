package com.drabeza.kiwi.sdk.api;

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
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** Sign-in, sign-up and sign-out by e-mail, Facebook, phone number and tokens. */
@Keep
public interface KiwiAuthenticationManagement {
    Future<CheckCredentialExistsStatus> checkEmailExists(String email);
    
    Future<CheckCredentialExistsStatus> checkFacebookIdExists(String facebookId);
    
    Future<CheckCredentialExistsStatus> checkMsisdnExists(Long msisdn);
    
    Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(String email, String password);
    
    Future<LinkAccountCredentialResponse> linkAccountWithEmailAndPassword(String email, String hash, boolean overwrite);
    
    Future<LogoutResultStatus> logout();
    
    Future<RefreshTokenResultStatus> refreshToken();
    
    Future<String> retrieveAuthenticationToken();
    
    KiwiAuthenticationSbtManagement sbt();
    
    KiwiAuthenticationTimManagement tim();
    
    KiwiAuthenticationUolManagement uol();
    
    
    void signInWithAuthToken(String authToken, SignInWithTokenCallback callback);
    
    Future<SignInResponse> signInWithEmailAndPassword(String email, String password);
    
    Future<SignInResponse> signInWithEmailAndPasswordSkipValidation(String email, String passwordHash);
    
    Future<SignInResponse> signInWithFacebookToken(String facebookToken);
    
    Future<MagicTokenSignInResponse> signInWithMagicToken(String requestToken);
    
    void signInWithMsisdn(Long msisdn, Integer pincodeLength, MsisdnPinAuthenticationSignInListener listener);
    
    void signInWithMsisdn(Long msisdn, Carrier carrier, Integer pincodeLength, MsisdnPinAuthenticationSignInListener listener);
    
    void signInWithMsisdnAndPincode(Long msisdn, String pincode, MsisdnPinAuthenticationSignInListener listener);
    
    void signInWithMsisdnAndPincode(Long msisdn, Carrier carrier, String pincode, MsisdnPinAuthenticationSignInListener listener);
    
    Future<SignInResponse> signInWithUolToken(String uolToken);
    
    Future<SignUpResponse> signUpWithEmailAndPassword(String email, String password);
    
    Future<SignUpResponse> signUpWithEmailAndPassword(String email, String hash, boolean overwrite);
    
    Future<SignUpResponse> signUpWithFacebookToken(String facebookToken);
    
    void signUpWithMsisdn(Long msisdn, Integer pincodeLength, MsisdnPinAuthenticationSignUpListener listener);
    
    void signUpWithMsisdn(Long msisdn, Carrier carrier, Integer pincodeLength, MsisdnPinAuthenticationSignUpListener listener);
    
    void signUpWithMsisdnAndPincode(Long msisdn, String pincode, MsisdnPinAuthenticationSignUpListener listener);
    
    void signUpWithMsisdnAndPincode(Long msisdn, Carrier carrier, String pincode, MsisdnPinAuthenticationSignUpListener listener);
}
