package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.concurrent.Future;

/** Sends a PIN to a phone number by SMS and checks it. */
@Keep
public interface KiwiAuthenticationMsisdnPinManagement {
    Future<String> retrieveLastReceivedPincode();
    
    Future<ValidatePincodeResponse> sendAndValidatePincode(Long msisdn, Integer pincodeLength, Carrier carrier);
    
    Future<SendPincodeResponse> sendPincode(Long msisdn);
    
    Future<SendPincodeResponse> sendPincode(Long msisdn, Carrier carrier);
    
    Future<ValidatePincodeResponse> validatePincode(Long msisdn, String pincode);
    
    Future<ValidatePincodeResponse> validatePincode(Long msisdn, String pincode, Carrier carrier);
}
