/*
 * Request body for magic-token sign-in, carrying the app install id, user id and token as three
 * string properties. The shared static bodyMarshaller turns an instance into JSON, and the keep
 * annotations preserve member names and accessors so reflective mapping still finds them. A
 * no-argument constructor serves reflective creation, and an all-fields constructor serves direct
 * building.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class MagicTokenSignInRequest {

    /**
     * One marshaller shared by all requests; MagicTokenManager passes it to withBody when posting.
     */
    public static RequestBodyMarshaller<MagicTokenSignInRequest> bodyMarshaller = new JsonBodyMarshaller<MagicTokenSignInRequest>();

    private String appInstallId;
    private String userId;
    private String magicToken;

    public String getAppInstallId() {
        return appInstallId;
    }

    public String getMagicToken() {
        return magicToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public void setMagicToken(String magicToken) {
        this.magicToken = magicToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MagicTokenSignInRequestTO{" +
                "appInstallId='" + appInstallId + '\'' +
                ", userId='" + userId + '\'' +
                ", magicToken='" + magicToken + '\'' +
                '}';
    }

    public MagicTokenSignInRequest() {
    }

    public MagicTokenSignInRequest(String appInstallId, String userId, String magicToken) {
        this.appInstallId = appInstallId;
        this.userId = userId;
        this.magicToken = magicToken;
    }
}
