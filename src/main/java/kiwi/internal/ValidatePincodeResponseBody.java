package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.msisdn.model.to.ValidatePincodeOperationStatusTO;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Reply to a validate-PIN call: whether the call went through, and whether the PIN is right. */
@KeepGettersSetters
public class ValidatePincodeResponseBody {
    public static final ResponseBodyUnmarshaller<ValidatePincodeResponseBody> UNMARSHALLER =
            new JsonBodyUnmarshaller<ValidatePincodeResponseBody>(ValidatePincodeResponseBody.class);

    private ValidatePincodeOperationStatusTO status;
    private Boolean validPincode;
    private String statusMessage;

    public ValidatePincodeOperationStatusTO getStatus() {
        return status;
    }

    public void setStatus(ValidatePincodeOperationStatusTO status) {
        this.status = status;
    }

    public Boolean getValidPincode() {
        return validPincode;
    }

    public void setValidPincode(Boolean validPincode) {
        this.validPincode = validPincode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "ValidatePincodeResponseBody{status=" + status + ", validPincode=" + validPincode
                + ", statusMessage='" + statusMessage + "'}";
    }
}
