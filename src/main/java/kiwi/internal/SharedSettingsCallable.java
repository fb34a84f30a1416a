/*
 * Wraps a shared-settings upload in a raw Callable. call reads the current shared settings from
 * UserSession for the uploader's context and returns the uploader's Boolean result. Exceptions
 * from either step propagate to whoever runs the task.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.SharedSettings;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable to send shared Settings asynchronously.
 */
class SharedSettingsCallable implements Callable {
	final SharedSettingsUploader target;

	SharedSettingsCallable(SharedSettingsUploader param) {
		target = param;
	}

	public Boolean loadSharedSettings() throws Exception {
		Map<String, SharedSettings> param = UserSession.getInstance(target.context).readSharedSettings();

		return target.uploadSharedSettings(param);
	}

	@Override public Object call() throws Exception {
		return loadSharedSettings();
	}
}
