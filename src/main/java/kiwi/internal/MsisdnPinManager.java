/*
 * Exposes phone-number PIN operations as asynchronous calls. Each method wraps its arguments in a
 * task object, submits it to AsyncExecutor and returns the Future at once without waiting. Every
 * task receives this manager, through which it can reach the PincodeManager held in store. The
 * overloads with and without a Carrier use different task classes.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;

import java.util.concurrent.Future;

public class MsisdnPinManager implements KiwiAuthenticationMsisdnPinManagement {

    final PincodeManager store;

    private final Context context;

    public MsisdnPinManager(Context context) {
        this.context = context;
        // store is obtained from PincodeManager.getInstance rather than constructed here; the
        // tasks reach it through this field.
        this.store = PincodeManager.getInstance(context);
    }

    @Override
    public Future<String> retrieveLastReceivedPincode() {
        return AsyncExecutor.submit(new StringFetchTask(this));
    }

    @Override
    public Future<ValidatePincodeResponse> sendAndValidatePincode(Long msisdn, Integer value, Carrier carrier) {
        // Unlike validatePincode, this method takes the PIN as an Integer.
        return AsyncExecutor.submit(new SendAndValidatePincodeCallable(this, msisdn, value, carrier));
    }

    @Override
    public Future<SendPincodeResponse> sendPincode(Long msisdn) {
        return AsyncExecutor.submit(new SendPincodeCallable(this, msisdn));
    }

    @Override
    public Future<ValidatePincodeResponse> validatePincode(Long msisdn, String pincode, Carrier carrier) {
        return AsyncExecutor.submit(new ValidatePincodeCall(this, msisdn, pincode, carrier));
    }

    @Override
    public Future<SendPincodeResponse> sendPincode(Long msisdn, Carrier carrier) {
        return AsyncExecutor.submit(new SendPincodeCall(this, msisdn, carrier));
    }

    @Override
    public Future<ValidatePincodeResponse> validatePincode(Long msisdn, String pincode) {
        return AsyncExecutor.submit(new ValidatePincodeCallable(this, msisdn, pincode));
    }
}
