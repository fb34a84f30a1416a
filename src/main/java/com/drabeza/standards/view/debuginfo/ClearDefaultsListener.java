/*
 * Click listener for the debug screen's clear-defaults button. It removes the preferred-activity
 * choices recorded for the activity's own package and then shows a short confirmation toast.
 */
package com.drabeza.standards.view.debuginfo;

import android.view.View;
import android.widget.Toast;

import standards.resources.StringIds;

class ClearDefaultsListener implements View.OnClickListener {
    final DebugInfoActivity activity;

    ClearDefaultsListener(DebugInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPackageManager().clearPackagePreferredActivities(activity.getPackageName());
        Toast.makeText(activity, activity.getString(StringIds.defaults_cleared), Toast.LENGTH_SHORT).show();
    }
}
