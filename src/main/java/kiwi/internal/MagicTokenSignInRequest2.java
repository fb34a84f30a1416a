/*
 * A mutable request body that carries an app install id and a user id. The keep annotations retain
 * its member names and accessors.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class MagicTokenSignInRequest2 {

    /**
     * This is one shared instance that turns objects of this class into a JSON request body. The
     * field is not final, so assigning it changes marshalling for every caller.
     */
    public static RequestBodyMarshaller<MagicTokenSignInRequest2> requestTOJsonBodyMarshaller = new JsonBodyMarshaller<MagicTokenSignInRequest2>();
    private String appInstallId;
    private String userId;

    public MagicTokenSignInRequest2(String appInstallId, String userId) {
        this.appInstallId = appInstallId;
        this.userId = userId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
