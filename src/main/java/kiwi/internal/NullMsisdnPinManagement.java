/*
 * Implements the msisdn pincode interface without contacting anything. Each method logs its own
 * label through logCall and returns an already-completed future. The future holds null for pincode
 * retrieval and sending, and ValidatePincodeResponse.ERROR_INSTANCE for each validation.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;

public class NullMsisdnPinManagement extends ApiBase implements KiwiAuthenticationMsisdnPinManagement {
    public NullMsisdnPinManagement() {
        // Fixed label passed to ApiBase for this object.
        super("NullKiwiAuthenticationMsisdnPinManagement");
    }

    @Override
    public java.util.concurrent.Future<String> retrieveLastReceivedPincode() {
        logCall("retrieveLastReceivedPincode");
        // Callers get null from get() rather than an exception, so they must check the result for
        // null.
        return FutureFactory.immediateFuture(String.class, null);
    }

    @Override
    public java.util.concurrent.Future<ValidatePincodeResponse> sendAndValidatePincode(Long msisdn, Integer pincode, Carrier carrier) {
        logCall("sendAndValidatePincode");
        // Validation calls return the error instance instead of null, so callers always receive a
        // response object to inspect.
        return FutureFactory.immediateFuture(ValidatePincodeResponse.class, ValidatePincodeResponse.ERROR_INSTANCE);
    }

    @Override
    public java.util.concurrent.Future<SendPincodeResponse> sendPincode(Long msisdn) {
        logCall("sendPincode");
        return FutureFactory.immediateFuture(SendPincodeResponse.class, null);
    }

    @Override
    public java.util.concurrent.Future<ValidatePincodeResponse> validatePincode(Long msisdn, String pincode, Carrier carrier) {
        // The overloads log distinct labels, such as "validatePincode withCarrier" here and
        // "validatePincode" below, so the logs show which one was called.
        logCall("validatePincode withCarrier");
        return FutureFactory.immediateFuture(ValidatePincodeResponse.class, ValidatePincodeResponse.ERROR_INSTANCE);
    }

    @Override
    public java.util.concurrent.Future<SendPincodeResponse> sendPincode(Long msisdn, Carrier carrier) {
        logCall("sendPincode withCarrier");
        // Sending returns null in both overloads, unlike validation.
        return FutureFactory.immediateFuture(SendPincodeResponse.class, null);
    }

    @Override
    public java.util.concurrent.Future<ValidatePincodeResponse> validatePincode(Long msisdn, String pincode) {
        logCall("validatePincode");
        return FutureFactory.immediateFuture(ValidatePincodeResponse.class, ValidatePincodeResponse.ERROR_INSTANCE);
    }
}
