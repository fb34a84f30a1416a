package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtSignUpResponseStatusTO;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Sign up response body, read from JSON.
 */
@KeepClassMemberNames
@KeepGettersSetters
public class SignUpResponse2 {

    /**
     * Shared unmarshaller that reads a response body into this class.
     */
    public static ResponseBodyUnmarshaller<SignUpResponse2> responseBodyUnmarshaller =
            new JsonBodyUnmarshaller<>(SignUpResponse2.class);

    /**
     * The field names double as JSON keys. The keep annotations stop them and their accessors from
     * being renamed, which would leave them unfilled.
     */
    private SbtSignUpResponseStatusTO status;
    private String statusMessage;

    /**
     * Gets the sign up response status.
     *
     * @return the sign up response status.
     */
    public SbtSignUpResponseStatusTO getStatus() {
        return status;
    }

    /**
     * Gets the sign up response status message.
     *
     * @return the sign up response status message.
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatus(SbtSignUpResponseStatusTO status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "SbtSignUpResponseTO{" +
                "status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
