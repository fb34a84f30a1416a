/*
 * Wraps user-info retrieval as a Callable: call reads the user info from the owner's scenario
 * manager, logs on entry and on exit with the result, and returns it unchanged.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

class UserInfoCallable implements Callable<UserInfo> {

	final KiwiUserManagerImpl owner;

	UserInfoCallable(KiwiUserManagerImpl userManagerImpl) {
		owner = userManagerImpl;
	}

	public UserInfo retrieveUserInfo() {
		KLog.d(this, "KIWI_SDK", "retrieveUserInfo entry");
		final UserInfo userInfo = owner.scenarioManager.getUserInfo();
		KLog.d(this, "KIWI_SDK", "retrieveUserInfo exit with {0}", userInfo);
		return userInfo;
	}

	@Override
	public UserInfo call() throws Exception {
		return retrieveUserInfo();
	}

}
