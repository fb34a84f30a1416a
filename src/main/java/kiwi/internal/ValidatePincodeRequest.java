package kiwi.internal;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Body of a validate-PIN call. */
@KeepGettersSetters
public class ValidatePincodeRequest {
    public static final RequestBodyMarshaller<ValidatePincodeRequest> MARSHALLER = new JsonBodyMarshaller<ValidatePincodeRequest>();

    private Long msisdn;
    private String pincode;
    private Integer carrierId;

    public Long getMsisdn() {
        return msisdn;
    }

    public String getPincode() {
        return pincode;
    }

    public Integer getCarrierId() {
        return carrierId;
    }

    @Override
    public String toString() {
        // The PIN itself is left out of logs.
        return "ValidatePincodeRequest{msisdn=" + msisdn + ", carrierId=" + carrierId + '}';
    }

    public static class Builder {
        private final ValidatePincodeRequest request = new ValidatePincodeRequest();

        public Builder withMsisdn(Long msisdn) {
            request.msisdn = msisdn;
            return this;
        }

        public Builder withPincode(String pincode) {
            request.pincode = pincode;
            return this;
        }

        public Builder withCarrierId(Integer carrierId) {
            request.carrierId = carrierId;
            return this;
        }

        public ValidatePincodeRequest build() {
            return request;
        }
    }
}
