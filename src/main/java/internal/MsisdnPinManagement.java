package internal;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeStatus;
import com.drabeza.kiwi.sdk.provider.purchase.core.receiver.PinCodeReceiver;
import com.drabeza.kiwi.sdk.util.Carrier;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AccountManager2;
import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/**
 * Phone number and PIN without signing in: sends the PIN (the same call AuthenticationManagement
 * makes) and checks it over /authentication/msisdn/validate_pincode. Keeps the last PIN that came
 * as the local broadcast "KIWI_PIN_CODE_RECEIVER" while it lives.
 */
public class MsisdnPinManagement implements KiwiAuthenticationMsisdnPinManagement {
    private final KiwiBackend backend;
    private final AuthenticationManagement auth;
    private final PinCodeReceiver lastPincode = new PinCodeReceiver();

    public MsisdnPinManagement(Context context) {
        this.backend = KiwiBackend.getInstance(context);
        this.auth = new AuthenticationManagement(backend, AccountManager2.getInstance(context));
        LocalBroadcastManager.getInstance(backend.context).registerReceiver(lastPincode, new IntentFilter("KIWI_PIN_CODE_RECEIVER"));
    }

    @Override
    public Future<String> retrieveLastReceivedPincode() {
        return AsyncExecutor.submit(new Callable<String>() {
            @Override
            public String call() {
                return lastPincode.getPinCode();
            }
        });
    }

    @Override
    public Future<ValidatePincodeResponse> sendAndValidatePincode(final Long msisdn, Integer pincodeLength, final Carrier carrier) {
        return AsyncExecutor.submit(new Callable<ValidatePincodeResponse>() {
            @Override
            public ValidatePincodeResponse call() {
                String pincode = auth.sendAndWaitForPincode(msisdn, carrier);
                if (pincode == null) {
                    return new ValidatePincodeResponse(ValidatePincodeStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION, null);
                }
                return doValidate(msisdn, pincode, carrier);
            }
        });
    }

    @Override
    public Future<SendPincodeResponse> sendPincode(Long msisdn) {
        return sendPincode(msisdn, null);
    }

    @Override
    public Future<SendPincodeResponse> sendPincode(final Long msisdn, final Carrier carrier) {
        return AsyncExecutor.submit(new Callable<SendPincodeResponse>() {
            @Override
            public SendPincodeResponse call() {
                return auth.sendPincode(msisdn, carrier);
            }
        });
    }

    @Override
    public Future<ValidatePincodeResponse> validatePincode(Long msisdn, String pincode) {
        return validatePincode(msisdn, pincode, null);
    }

    @Override
    public Future<ValidatePincodeResponse> validatePincode(final Long msisdn, final String pincode, final Carrier carrier) {
        return AsyncExecutor.submit(new Callable<ValidatePincodeResponse>() {
            @Override
            public ValidatePincodeResponse call() {
                if (msisdn == null || pincode == null) {
                    return new ValidatePincodeResponse(ValidatePincodeStatus.SERVER_ERROR_INVALID_PARAMETERS, null);
                }
                return doValidate(msisdn, pincode, carrier);
            }
        });
    }

    private ValidatePincodeResponse doValidate(Long msisdn, String pincode, Carrier carrier) {
        Map<String, Object> reply = backend.json(backend.post("validate-pincode", Endpoint.VALIDATE_PINCODE, null, KiwiBackend.body(
                "msisdn", String.valueOf(msisdn),
                "pincode", pincode,
                "carrierId", carrier == null ? null : carrier.getId())));
        if (reply == null) {
            return new ValidatePincodeResponse(ValidatePincodeStatus.SERVER_ERROR_CONNECTION_FAILURE, null);
        }
        Object status = reply.get("status");
        String message = (String) reply.get("statusMessage");
        if ("SUCCESS".equals(status)) {
            return new ValidatePincodeResponse(ValidatePincodeStatus.VALID_PINCODE, message);
        } else if ("INVALID_PINCODE".equals(status)) {
            return new ValidatePincodeResponse(ValidatePincodeStatus.INVALID_PINCODE, message);
        } else if ("INVALID_MSISDN_FORMAT".equals(status)) {
            return new ValidatePincodeResponse(ValidatePincodeStatus.SERVER_ERROR_INVALID_MSISDN_FORMAT, message);
        } else if ("INVALID_PARAMETERS".equals(status)) {
            return new ValidatePincodeResponse(ValidatePincodeStatus.SERVER_ERROR_INVALID_PARAMETERS, message);
        } else if ("CANNOT_PARSE_REQUEST".equals(status)) {
            return new ValidatePincodeResponse(ValidatePincodeStatus.SERVER_ERROR_CANNOT_PARSE_REQUEST, message);
        }
        return new ValidatePincodeResponse(ValidatePincodeStatus.SERVER_UNKNOWN_ERROR, message);
    }
}
