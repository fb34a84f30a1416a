package kiwi.internal;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeStatus;
import com.drabeza.kiwi.sdk.auth.msisdn.model.to.SendPincodeOperationStatusTO;
import com.drabeza.kiwi.sdk.receiver.AuthenticationPincodeReceiver;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class PincodeManager {

    /**
     * Poll budget used when the caller passes zero or a negative timeout; each poll waits one
     * second, so about 30 seconds.
     */
    private static final Integer MAX_POLL_ATTEMPTS = 30;

    private final JsonBodyMarshaller<SubscriberInfo> requestMarshaller = new JsonBodyMarshaller<SubscriberInfo>();
    private final JsonBodyUnmarshaller<SendPincodeResponseBody> responseUnmarshaller = new JsonBodyUnmarshaller<SendPincodeResponseBody>(SendPincodeResponseBody.class);

    private static PincodeManager instance = null;
    private final PincodeStore pincodeStorage;
    private final SdkConfig urlProvider;
    private final Context context;

    private PincodeManager(Context context) {
        this.context = context;
        pincodeStorage = new PincodeStore(context);
        urlProvider = SdkConfig.getInstance(context);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context given on the
     * first call is kept and later contexts are ignored.
     */
    public synchronized static PincodeManager getInstance(Context context) {
        if (instance == null)
            instance = new PincodeManager(context);

        return instance;
    }

    public String getStoredPincode() {
        return pincodeStorage.getPincode();
    }

    /** Keeps a PIN that came by SMS for waitForPincode to find. */
    public void setStoredPincode(String pincode) {
        pincodeStorage.setPincode(pincode);
    }

    public void clearStoredPincode(){
        pincodeStorage.setPincode(null);
    }

    /**
     * Waits for the pincode received by the SMS Receiver to be available. This method returns
     * when it finds the pincode received, or when it times out.
     *
     * @param timeoutSeconds Max number of seconds to wait for the pincode.
     * @return The pincode received, if loaded
     * @throws AppException When timeout is reached while waiting for the pincode
     */
    public String waitForPincode(Integer timeoutSeconds) throws AppException {
        String pincode = null;

        // One attempt per second, so timeoutSeconds 5 gives at most 5 reads and about 5 seconds of
        // waiting. A null timeout throws NullPointerException on unboxing.
        int pollAttempts = (timeoutSeconds <= 0) ? MAX_POLL_ATTEMPTS : timeoutSeconds;

        while(pollAttempts > 0) {
            pincode = pincodeStorage.getPincode();
            if (pincode != null){
                // Leaving before the decrement keeps pollAttempts above zero, which is how the
                // check below tells success from timeout.
                break;
            }
            pollAttempts--;

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // nothing to do here
            }
        }

        // Reached zero only when every attempt found no pincode.
        if (pollAttempts == 0)
            throw new AppException();

        return pincode;
    }

    /**
     * Sends without a carrier id.
     */
    public SendPincodeResponse sendPincode(final Long msisdn) {
        return sendPincode(msisdn, null);
    }

    /**
     * Never throws: any failure is returned as a status, with integration status NONE.
     */
    public SendPincodeResponse sendPincode(final Long msisdn, final Integer carrierId) {
        KLog.i(this, "KIWI_SDK", "About to ask for a pincode to be sent");
        try {
            final Response httpResponse = RequestFactory.newRequest(context, "send-pincode", new BasicUrlBuilder(urlProvider.buildUrl(Endpoint.SEND_PINCODE)).build())
                    .withBody(new SubscriberInfo().withMsisdn(msisdn).withCarrierId(carrierId), requestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());

            // A non-successful HTTP code is reported as a connection failure, not as a server
            // status.
            if(httpResponse.isSuccessful()) {
                SendPincodeResponseBody responseBody = httpResponse.body().asCustom(responseUnmarshaller);
                // A body that cannot be unmarshalled is reported as a parsing error and logged
                // raw.
                if(responseBody != null) {
                    KLog.i(this, "KIWI_SDK", "Send pincode request was completed. Response was " + responseBody.getStatus());
                    return new SendPincodeResponse(toSendPincodeStatus(responseBody.getStatus()), responseBody.getAuthenticationIntegrationStatus());
                } else {
                    KLog.e(this, "KIWI_SDK", "Error parsing response sent after send pincode call. Response: " + httpResponse.body().asString());
                    return new SendPincodeResponse(SendPincodeStatus.SERVER_ERROR_PARSING_RESPONSE,
                            AuthenticationIntegrationStatus.NONE);
                }
            } else {
                KLog.e(this, "KIWI_SDK", "Could not request to server for send pincode call. Error code: " + httpResponse.code());
                return new SendPincodeResponse(SendPincodeStatus.SERVER_ERROR_CONNECTION_FAILURE,
                        AuthenticationIntegrationStatus.NONE);
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error while trying to send pincode.", e);
            return new SendPincodeResponse(SendPincodeStatus.UNKNOWN_ERROR,
                    AuthenticationIntegrationStatus.NONE);
        }
    }

    /**
     * Maps the server's status to the public one; null or any status not listed becomes
     * SERVER_ERROR_UNEXPECTED_RESPONSE.
     */
    private SendPincodeStatus toSendPincodeStatus(SendPincodeOperationStatusTO tempStatus) {
        if(tempStatus != null) {
            switch (tempStatus) {
                case SUCCESS:
                    return SendPincodeStatus.SUCCESS;
                case ERROR_INVALID_CONFIGURATION:
                    return SendPincodeStatus.SERVER_ERROR_INVALID_CONFIGURATION;
                case ERROR_MISSING_MSISDN:
                    return SendPincodeStatus.ERROR_INVALID_MSISDN;
                case ERROR_SENDING_MESSAGE:
                    return SendPincodeStatus.SERVER_ERROR_SENDING_PINCODE;
                case ERROR_COULD_NOT_DETECT_CARRIER:
                    return SendPincodeStatus.SERVER_ERROR_COULD_NOT_DETECT_CARRIER;
                case UNKNOWN_ERROR:
                    return SendPincodeStatus.SERVER_ERROR_UNKNOWN;
                default:
                    return SendPincodeStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        } else {
            return SendPincodeStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
        }
    }

    /**
     * Validates without a carrier id.
     */
    public ValidatePincodeResponse validatePincode(Long msisdn, String pincode) {
        return validatePincode(msisdn, pincode, null);
    }

    /**
     * Never throws: request, HTTP and parsing failures all come back as a status and message.
     */
    public ValidatePincodeResponse validatePincode(Long msisdn, String pincode, Integer carrierId) {
        KLog.i(this, "KIWI_SDK", "About to start validate pincode request");
        try {
            ValidatePincodeRequest.Builder builder = new ValidatePincodeRequest.Builder();
            builder.withMsisdn(msisdn);
            builder.withPincode(pincode);
            builder.withCarrierId(carrierId);

            ValidatePincodeRequest request = builder.build();

            KLog.i(this, "KIWI_SDK", "Validate pincode request = " + request);

            final Response httpResponse = RequestFactory.newRequest(context, "validate-pincode", new BasicUrlBuilder(urlProvider.buildUrl(Endpoint.VALIDATE_PINCODE)).build())
                    .withBody(request, ValidatePincodeRequest.MARSHALLER, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());

            if (httpResponse.isSuccessful()) {
                ValidatePincodeResponseBody responseBody = httpResponse.body().asCustom(ValidatePincodeResponseBody.UNMARSHALLER);

                if (responseBody != null) {
                    KLog.i(this, "KIWI_SDK", "Validate pincode request was completed. Response was " + responseBody.getStatus());
                    return new ValidatePincodeResponse(toValidatePincodeStatus(responseBody), responseBody.getStatusMessage());
                } else {
                    KLog.e(this, "KIWI_SDK", "Error parsing response sent after validate pincode call. Response: " + httpResponse.body().asString());
                    return new ValidatePincodeResponse(ValidatePincodeStatus.ERROR_PARSING_SERVER_RESPONSE, "Error parsing server response");
                }
            } else {
                KLog.e(this, "KIWI_SDK", "Could not request to server for validate pincode call. Error code: " + httpResponse.code());
                return new ValidatePincodeResponse(ValidatePincodeStatus.SERVER_ERROR_CONNECTION_FAILURE, "Couldn't get a successful response. Please, verify your connection");
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error while trying to validate pincode.", e);
            return new ValidatePincodeResponse(ValidatePincodeStatus.UNKNOWN_ERROR, "An unknown error happened while trying to validate pincode");
        }
    }

    /**
     * Sends a request for a pincode to be delivered via sms, waits for it to arrive and validates it
     * returning a {@link ValidatePincodeResponse} with the returned status
     *
     * @param msisdn             msisdn to request pincode to be sent via sms
     * @param timeoutSeconds     timeout to wait for the sms to arrive
     * @param carrierId          carrier id sent with the send and validate requests
     * @return {@link ValidatePincodeResponse} with the returned status of the operations
     */
    public ValidatePincodeResponse sendAndValidatePincode(final Long msisdn, Integer timeoutSeconds, Integer carrierId) {
        // Cleared first so a pincode left from an earlier run is not taken as the answer to this
        // request.
        pincodeStorage.setPincode(null);

        Context context = this.context;
        // Registered before the send request so a broadcast arriving while the request is in
        // flight is not lost.
        AuthenticationPincodeReceiver receiver = new AuthenticationPincodeReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("KIWI_PIN_CODE_RECEIVER"));
        ValidatePincodeResponse result;
        try {
            final SendPincodeResponse response = sendPincode(msisdn, carrierId);
            // Waiting only starts after the server confirms the pincode was sent.
            if (response != null && response.getSendPincodeStatus() == SendPincodeStatus.SUCCESS) {
                final String pincode = waitForPincode(timeoutSeconds);
                KLog.i(this, "KIWI_SDK", "Retrieved pincode");
                result = validatePincode(msisdn, pincode, carrierId);
            } else {
                KLog.e(this, "KIWI_SDK", "Error asking for pincode to be sent: " + response);
                result = new ValidatePincodeResponse(ValidatePincodeStatus.ERROR_SENDING_PINCODE, "Error sending pincode: " + response);
            }
        } catch (AppException exception) {
            KLog.w(this, "KIWI_SDK", "Timeout reaching while waiting for pincode to arrive");
            result = new ValidatePincodeResponse(ValidatePincodeStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION,
                    "Timeout reached while waiting for pincode to arrive");
        } finally {
            // Runs on every path, including unchecked exceptions, so the receiver never stays
            // registered.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
        return result;
    }

    /**
     * A null status from the server throws NullPointerException, which validatePincode reports as
     * UNKNOWN_ERROR.
     */
    private ValidatePincodeStatus toValidatePincodeStatus(ValidatePincodeResponseBody responseBody) {
        switch(responseBody.getStatus()) {
            case SUCCESS:
                KLog.i(this, "KIWI_SDK", "ValidatePincodeResponse = " + responseBody.toString());
                // Server SUCCESS still needs an explicit validPincode flag; a missing flag is
                // treated as an unparseable response.
                if(Boolean.TRUE.equals(responseBody.getValidPincode())) {
                    return ValidatePincodeStatus.VALID_PINCODE;
                } else if (Boolean.FALSE.equals(responseBody.getValidPincode())) {
                    return ValidatePincodeStatus.INVALID_PINCODE;
                } else {
                    return ValidatePincodeStatus.ERROR_PARSING_SERVER_RESPONSE;
                }
            case INVALID_MSISDN_FORMAT:
                return ValidatePincodeStatus.SERVER_ERROR_INVALID_MSISDN_FORMAT;
            case CANNOT_PARSE_REQUEST:
                return ValidatePincodeStatus.SERVER_ERROR_CANNOT_PARSE_REQUEST;
            case UNKNOWN_ERROR:
                return ValidatePincodeStatus.SERVER_UNKNOWN_ERROR;
            case INVALID_PARAMETERS:
                return ValidatePincodeStatus.SERVER_ERROR_INVALID_PARAMETERS;
            default:
                return ValidatePincodeStatus.UNKNOWN_ERROR;
        }
    }
}
