package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** Sign-in and profile on the SBT platform. */
@Keep
public interface KiwiAuthenticationSbtManagement {
    Future<SbtForgotPasswordResponse> forgotPassword(String email);
    
    Future<SbtGetProfileResponse> getUserProfile();
    
    Future<SbtSignInResponse> signInOnSbt(String email, String password);
    
    Future<SbtSignInResponse> signInWithFacebook(String facebookId, String facebookAccessToken, String email);
    
    Future<SbtSignUpResponse> signUpOnSbt(SbtSignUpRequest request);
    
    Future<SbtSignUpResponse> signUpWithFacebook(String facebookId, String facebookAccessToken, String firstName, String lastName, String email);
    
    Future<SbtUpdateProfileResponse> updateUserProfile(SbtUpdateProfileRequest request);
    
    Future<SbtVerifyEmailResponse> verifyEmail(String verificationToken);
}
