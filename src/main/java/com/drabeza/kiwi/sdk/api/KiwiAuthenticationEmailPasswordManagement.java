package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** Password and confirmation mail of e-mail accounts. */
@Keep
public interface KiwiAuthenticationEmailPasswordManagement {
    Future<ChangePasswordResponse> changePassword(String newPassword);
    
    Future<ForgotPasswordResponse> forgotPassword(String email);
    
    Future<ReSendConfirmationEmailResponse> reSendConfirmationEmail(String email);
}
