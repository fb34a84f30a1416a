package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.msisdn.model.to.SendPincodeOperationStatusTO;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Reply to a send-PIN call. */
@KeepGettersSetters
public class SendPincodeResponseBody extends BaseModel {
    private SendPincodeOperationStatusTO status;

    public SendPincodeOperationStatusTO getStatus() {
        return status;
    }

    public void setStatus(SendPincodeOperationStatusTO status) {
        this.status = status;
    }
}
