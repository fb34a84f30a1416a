package com.drabeza.standards.view.debuginfo;

import android.content.Intent;
import android.view.View;

/**
 * Offers the debug info text to an email app.
 */
class SendEmailListener implements View.OnClickListener {

    final UpdateDebugInfoTask task;

    SendEmailListener(UpdateDebugInfoTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        DebugInfoActivity activity = task.fetchListener.activity;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Debug info " + activity.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, activity.debugInfo);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
