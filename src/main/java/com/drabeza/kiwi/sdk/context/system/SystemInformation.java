package com.drabeza.kiwi.sdk.context.system;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/** Facts about the device the SDK runs on. */
public class SystemInformation {
    private final Context context;

    public SystemInformation(Context context) {
        this.context = context;
    }

    /** Whether this app holds the given permission. */
    public boolean checkPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether Google Play services are installed and usable on this device. */
    public boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
