/*
 * Mutable bean that holds a single CredentialValidationStatus behind a getter and setter; the
 * status stays null until it is set.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class StatusHolder2 extends BaseModel {
	
	private CredentialValidationStatus status;
	
	public StatusHolder2() {
		// no-op
	}
	
	public CredentialValidationStatus getStatus() {
		return status;
	}
	
	public void setStatus(final CredentialValidationStatus status) {
		this.status = status;
	}
	
}
