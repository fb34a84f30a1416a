/*
 * Carries a new password as a bean field, set either with the setter or with the chaining
 * withNewPassword, which returns the same instance.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Used to change password
 */
@KeepGettersSetters
public class PasswordChangeRequest {
	
	private String newPassword;
	
	public String getNewPassword() {
		return newPassword;
	}
	
	public PasswordChangeRequest withNewPassword(final String newPassword) {
		this.newPassword = newPassword;
		return this;
	}
	
	public void setNewPassword(final String newPassword) {
		this.newPassword = newPassword;
	}
}
