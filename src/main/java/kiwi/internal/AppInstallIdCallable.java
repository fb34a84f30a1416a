/*
 * Supplies the app installation ID as a Callable result, creating the installation in the owner's
 * storage first when no ID is stored yet.
 */
package kiwi.internal;

import java.util.concurrent.Callable;

class AppInstallIdCallable implements Callable {
	
	final AppInfo owner;
	
	AppInstallIdCallable(AppInfo owner) {
		this.owner = owner;
	}
	
	public String fetchAppInstallId() {
		if(!owner.storage.hasInstallId()) {
			owner.storage.initInstallation();
		}
		return owner.storage.getString(LocalPreferences.PreferenceKey.APP_INSTALL_ID);
	}
	
	@Override
	public Object call() throws Exception {
		return fetchAppInstallId();
	}
}
