/*
 * Runs on the UI thread after a successful fetch. It builds the report, stores it on the activity,
 * logs it and copies it to the clipboard. It then shows the report in the text view and wires the
 * send-email button with a SendEmailListener.
 */
package com.drabeza.standards.view.debuginfo;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.drabeza.kiwi.sdk.api.model.UserInfo;

import standards.resources.ResourceIds;

class UpdateDebugInfoTask implements Runnable {
    final DebugInfoFetchListener fetchListener;
    final UserInfo info;

    UpdateDebugInfoTask(DebugInfoFetchListener fetchListener, UserInfo info) {
        this.fetchListener = fetchListener;
        this.info = info;
    }

    @Override
    public void run() {
        fetchListener.activity.debugInfo = fetchListener.activity.buildDebugInfo(info);
        fetchListener.activity.logDebugInfo(fetchListener.activity.debugInfo);
        fetchListener.activity.copyToClipboard(fetchListener.activity.debugInfo);
        TextView textView = (TextView) fetchListener.activity.findViewById(ResourceIds.debug_info_text);
        textView.setText(fetchListener.activity.debugInfo);
        // Text selection is turned on only above API 10.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            textView.setTextIsSelectable(true);
        }

        View viewById = fetchListener.activity.findViewById(ResourceIds.send_email);
        viewById.setOnClickListener(new SendEmailListener(this));
    }
}
