/*
 * Receives the result of the Kiwi user information lookup that the push module starts in init, and
 * only logs it.
 */
package com.drabeza.blockbuilder.push.sdk;

import android.util.Log;

import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.UserInfo;

public final class InstallIdListener implements FetchInformationListener {
    InstallIdListener() {}

    @Override
    public void onError() {
        Log.i(PushNotificationModule.TAG, "AppInstallId not found. Please, restart app...");
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // A null userInfo logs "null" as the id instead of throwing.
        Log.i(PushNotificationModule.TAG, "AppInstallId: " + (userInfo != null ? userInfo.getAppInstallId() : null));
    }
}
