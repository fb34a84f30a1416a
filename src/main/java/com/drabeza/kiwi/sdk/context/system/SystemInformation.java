package com.drabeza.kiwi.sdk.context.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import kiwi.internal.NetworkException;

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

    /** Throws when the device has no network connection. */
    public void assertConnectivity() throws NetworkException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new NetworkException("No network connection");
        }
    }
}
