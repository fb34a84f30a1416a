/*
 * Holds the result of an email verification reply, made up of its status, social platform and
 * status message. A shared unmarshaller builds instances of it from a JSON response body.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtVerifyEmailResultStatusTO;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class VerifyEmailResponse {

    /**
     * One JsonBodyUnmarshaller bound to this class, shared through a public static field. Because
     * it is not final, reassigning it changes parsing for every caller.
     */
    public static ResponseBodyUnmarshaller<VerifyEmailResponse> responseBodyUnmarshaller =
            new JsonBodyUnmarshaller<VerifyEmailResponse>(VerifyEmailResponse.class);
    
    private SbtVerifyEmailResultStatusTO status;
    private SbtSocialPlatform platform;
    private String statusMessage;

    public SbtSocialPlatform getPlatform() {
        return platform;
    }

    public SbtVerifyEmailResultStatusTO getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setPlatform(SbtSocialPlatform platform) {
        this.platform = platform;
    }

    public void setStatus(SbtVerifyEmailResultStatusTO status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        // The label printed is SbtVerifyEmailResponseTO, not this class's name. A null
        // statusMessage prints as 'null' inside the quotes.
        return "SbtVerifyEmailResponseTO{" +
                "status=" + status +
                ", platform=" + platform +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
    
}
