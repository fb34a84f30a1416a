/*
 * Profile management that passes "profile" to ApiBase; fetchFullProfile only logs the call and
 * returns the Future from FutureFactory.completed holding null, without using the listener.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;

import java.util.concurrent.Future;

public class ProfileManagementImpl extends ApiBase implements KiwiProfileManagement {
	
	public ProfileManagementImpl() {
		super("profile");
	}

	@Override
	public Future<Void> fetchFullProfile(FetchFullProfileResponseListener responseListener) {
		logCall("fetchFullProfile");
		return FutureFactory.completed(Void.class, null);
	}

}
