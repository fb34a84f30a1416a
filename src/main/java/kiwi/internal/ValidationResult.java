/*
 * Holds a validation response's valid flag and application data; valid is a Boolean, so it stays
 * null until it is set.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * API response representing a validation
 */
@KeepGettersSetters
public class ValidationResult {
	
	private Boolean valid;

	private String applicationData;
	
	public String getApplicationData() {
		return applicationData;
	}

	public Boolean getValid() {
		return valid;
	}
	
	public void setApplicationData(String applicationData) {
		this.applicationData = applicationData;
	}
	public void setValid(Boolean valid) {
		this.valid = valid;
	}
}
