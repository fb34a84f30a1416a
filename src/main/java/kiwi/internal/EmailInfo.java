/*
 * Holds an email address and its language. Values can be set either with the plain setters or with
 * the with-methods, which return this so calls can be chained, for example new
 * EmailInfo().withEmail(e).withEmailLanguage(l).
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class EmailInfo {

	private String email;
	private String emailLanguage;

	public EmailInfo withEmail(final String email) {
		this.email = email;
		return this;
	}

	public EmailInfo withEmailLanguage(final String emailLanguage) {
		this.emailLanguage = emailLanguage;
		return this;
	}

	public String getEmail() {
		return this.email;
	}

	public String getEmailLanguage() {
		return this.emailLanguage;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public void setEmailLanguage(final String emailLanguage) {
		this.emailLanguage = emailLanguage;
	}

}
