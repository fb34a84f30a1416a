/*
 * Holds the status and the status message returned by an update-profile request. The static
 * responseBodyUnmarshaller turns a JSON response body into an instance of this class, and toString
 * prints both fields.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.sbt.model.to.SbtUpdateProfileResultStatusTO;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class UpdateProfileResponse {
	public static ResponseBodyUnmarshaller<UpdateProfileResponse> responseBodyUnmarshaller = new JsonBodyUnmarshaller<UpdateProfileResponse>(UpdateProfileResponse.class);

	private SbtUpdateProfileResultStatusTO status;
	private String statusMessage;

	public SbtUpdateProfileResultStatusTO getStatus() {
		return status;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatus(SbtUpdateProfileResultStatusTO status) {
		this.status = status;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	@Override
	public String toString() {
		return "SbtUpdateProfileResponseTO{" +
				"status=" + status +
				", statusMessage='" + statusMessage + '\'' +
				'}';
	}
}
