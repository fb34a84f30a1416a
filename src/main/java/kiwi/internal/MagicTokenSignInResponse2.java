/*
 * The response to a magic-token sign-in: an account profile, a status and a status message, set
 * through setters.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.auth.magictoken.model.to.MagicTokenSignInStatusTO;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class MagicTokenSignInResponse2 {

    /**
     * A single shared unmarshaller, bound to this class, that builds instances from a JSON
     * response body.
     */
    public static final ResponseBodyUnmarshaller<MagicTokenSignInResponse2> unmarshaller
            = new JsonBodyUnmarshaller<>(MagicTokenSignInResponse2.class);

    private AccountProfile accountProfile;
    private MagicTokenSignInStatusTO status;
    private String statusMessage;

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public MagicTokenSignInStatusTO getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public void setStatus(MagicTokenSignInStatusTO status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * The text is labelled MagicTokenSignInResponseTO instead of this class's name, and status
     * comes after statusMessage. Any log parsing should expect that form.
     */
    @Override
    public String toString() {
        return "MagicTokenSignInResponseTO{" +
                "accountProfile=" + accountProfile +
                ", statusMessage='" + statusMessage + '\'' +
                ", status=" + status +
                '}';
    }
}
