/*
 * Model that carries one ChangePasswordOperationStatus value through a getter and setter, on top
 * of BaseModel, with the annotation keeping those accessors.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class StatusHolder extends BaseModel{
    private ChangePasswordOperationStatus status;

    public ChangePasswordOperationStatus getStatus() {
        return status;
    }

    public void setStatus(ChangePasswordOperationStatus status) {
        this.status = status;
    }
}
