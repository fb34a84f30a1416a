/*
 * Carries the app install id, user id and email for an email-verification request. It is a plain
 * bean whose member names, getters and setters the annotations keep. The shared static marshaller
 * turns instances of it into a JSON request body.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Verify email request for the Kiwi authentication endpoint.
 *
 */
@KeepClassMemberNames
@KeepGettersSetters
public class VerifyEmailRequest
{

	public static RequestBodyMarshaller<VerifyEmailRequest> requestTOJsonBodyMarshaller = new JsonBodyMarshaller<VerifyEmailRequest>();



	private String appInstallId;
	private String userId;
	private String email;

	public String getAppInstallId()
	{
		return this.appInstallId;
	}

	public String getEmail()
	{
		return this.email;
	}

	public String getUserId()
	{
		return this.userId;
	}

	public void setAppInstallId(String value)
	{
		this.appInstallId = value;
	}

	public void setEmail(String value)
	{
		this.email = value;
	}

	public void setUserId(String value)
	{
		this.userId = value;
	}

	@Override
	public String toString()
	{
		// Labels the output "SbtVerifyEmailRequestTO" rather than the class name, and quotes every
		// field, so a null field prints as 'null'.
		return "SbtVerifyEmailRequestTO{" +
				"appInstallId='" + this.appInstallId + '\'' +
				", userId='" + this.userId + '\'' +
				", email='" + this.email + '\'' +
				"}";
	}
}
