/*
 * Receives the result of the user-information fetch. While the activity is paused both outcomes
 * are dropped. Otherwise an error shows a toast, and a success hands the info to
 * UpdateDebugInfoTask on the UI thread.
 */
package com.drabeza.standards.view.debuginfo;

import android.widget.Toast;

import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.UserInfo;

class DebugInfoFetchListener implements FetchInformationListener {
    final DebugInfoActivity activity;

    DebugInfoFetchListener(DebugInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        if (activity.paused) {
            return;
        }
        Toast.makeText(activity, "error retrieving information from server", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final UserInfo info) {
        if (activity.paused) {
            return;
        }
        activity.runOnUiThread(new UpdateDebugInfoTask(this, info));
    }
}
