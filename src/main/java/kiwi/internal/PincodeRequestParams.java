/*
 * Carries the credentials for a phone-number PIN sign-in. The constructor builds a fields map
 * holding msisdn and pincode, plus carrier_id when a carrier is given, and an options map holding
 * the SMS text language. The getters return these same HashMap instances, so changes made through
 * them are visible to later callers.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.util.Carrier;

import java.util.HashMap;
import java.util.Map;

public class PincodeRequestParams implements AuthCredentials {

    private final Long msisdn;

    private final String pincode;

    private final String language;

    private final Map<String, String> parameters;

    private final Map<String, String> smsParameters;

    public PincodeRequestParams(Long msisdn, String pincode, String language) {
        super();
        this.msisdn = msisdn;
        this.pincode = pincode;
        this.language = language;
        parameters = new HashMap<String, String>();
        // A null msisdn is stored as a null value under the key, so the key is present in both
        // cases.
        parameters.put("msisdn", msisdn != null ? msisdn.toString() : null);
        parameters.put("pincode", pincode);
        smsParameters = new HashMap<String, String>();
        smsParameters.put("sms_text_language", language);
    }

    @Override
    public Integer getPlatformId() {
        return AuthenticationPlatform.MSISDN_PIN.getId();
    }

    @Override
    public Map<String, String> getOptions() {
        return smsParameters;
    }

    @Override
    public Map<String, String> getFields() {
        return parameters;
    }

    @Override
    public boolean isValid() {
        // The language is not checked; a null or empty pincode makes the request invalid.
        return msisdn != null && pincode != null && !pincode.isEmpty();
    }

    public PincodeRequestParams(Long msisdn, Carrier carrier, String pincode, String language) {
        this(msisdn, pincode, language);
        if (carrier != null) {
            parameters.put("carrier_id", carrier.getIdAsStr());
        }
    }

}
