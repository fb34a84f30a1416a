package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import kiwi.internal.SdkConfig;

/** The app's way to its backend: one object per process, made by KiwiSDKBuilder. */
@Keep
public interface KiwiSDK {
    KiwiUserManagement user();
    
    KiwiAuthenticationManagement auth();
    
    KiwiAccountManagement account();
    
    KiwiBillingManagement subscription();
    
    KiwiServices services();
    
    KiwiMediaManagement media();
    
    KiwiFeedbackManagement feedback();
    
    KiwiAnalytics analytics();
    
    KiwiPurchaseManagement purchase();
    
    KiwiProfileManagement profile();
    
    SdkConfig config();
    
    boolean initializedSuccessfuly();
}
