/*
 * Pairs a credential status with a text message as a plain bean; both fields start null and change
 * only through the setters, with no checks.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.model.to.CheckCredentialStatusTO;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class CredentialStatusResult {
	
	private CheckCredentialStatusTO status;
	private String message;
	
	
	public String getMessage() {
		return message;
	}
	public CheckCredentialStatusTO getStatus() {
		return status;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setStatus(CheckCredentialStatusTO status) {
		this.status = status;
	}

}
