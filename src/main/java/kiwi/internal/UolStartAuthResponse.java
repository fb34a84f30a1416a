package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.uol.model.to.UolStartAuthenticationResultStatusTO;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Reply to starting the UOL OAuth flow: the page to open, or why not. */
@KeepGettersSetters
public class UolStartAuthResponse {
    public static final ResponseBodyUnmarshaller<UolStartAuthResponse> responseBodyUnmarshaller =
            new JsonBodyUnmarshaller<UolStartAuthResponse>(UolStartAuthResponse.class);

    private UolStartAuthenticationResultStatusTO status;
    private String statusMessage;
    private String authUrl;

    public UolStartAuthenticationResultStatusTO getStatus() {
        return status;
    }

    public void setStatus(UolStartAuthenticationResultStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    @Override
    public String toString() {
        return "UolStartAuthResponse{status=" + status + ", statusMessage='" + statusMessage + "'}";
    }
}
