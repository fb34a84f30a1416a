/*
 * Model holding one CredentialLinkStatus, reached through getter and setter names that differ from
 * the field. The status stays null until it is set.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class LinkAccountResult extends BaseModel
{
    private CredentialLinkStatus status;

    public CredentialLinkStatus getLinkAccountCredentialOperationStatus()
    {
        return status;
    }

    public void setLinkAccountCredentialOperationStatus(CredentialLinkStatus status)
    {
        this.status = status;
    }
}
