/*
 * Debug screen that fetches the current user's information through the Kiwi SDK and turns it into
 * a JSON report. onCreate sets the layout, wires the clear-defaults button, builds the SDK client
 * and starts the fetch with a DebugInfoFetchListener. That listener and UpdateDebugInfoTask read
 * the paused flag and call back into buildDebugInfo, logDebugInfo and copyToClipboard, and they
 * store the report in debugInfo. The paused flag is cleared in onCreate, onStart and onResume, and
 * set in onPause.
 */
package com.drabeza.standards.view.debuginfo;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.UserInfo;

import com.google.gson.GsonBuilder;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import standards.app.ui.LifecycleActivity;
import standards.resources.LayoutIds;
import standards.resources.ResourceIds;
import standards.resources.StringIds;

public class DebugInfoActivity extends LifecycleActivity {

    /**
     * Built in onCreate. buildDebugInfo reads its config, so it must not run earlier.
     */
    private KiwiSDK kiwiSdk;
    /**
     * Holds the report string that UpdateDebugInfoTask gets from buildDebugInfo.
     */
    String debugInfo;
    /**
     * Lets the fetch listener drop results that arrive while the activity is paused.
     */
    boolean paused;

    @SuppressWarnings("deprecation")
    final void copyToClipboard(String text) {
        // API 10 and lower only offer the older text clipboard. Later versions take a ClipData
        // with a single plain-text item.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            android.text.ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("hermes-label", text);
            clipboardManager.setPrimaryClip(clipData);
        }
        Toast.makeText(this, StringIds.copied_text, Toast.LENGTH_SHORT).show();
    }

    final void logDebugInfo(String text) {
        // Marker lines under one log tag bracket the report in the log.
        Log.i("DEBUG_INFO", "-- DEBUG INFO START --");
        Log.i("DEBUG_INFO", text);
        Log.i("DEBUG_INFO", "-- DEBUG INFO END --");
    }

    private void setupClearDefaultsButton() {
        View viewById = findViewById(ResourceIds.clear_defaults);
        viewById.setOnClickListener(new ClearDefaultsListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_debug_info);
        paused = false;
        setupClearDefaultsButton();
        kiwiSdk = KiwiSDKBuilder.create()
                .withContext(DebugInfoActivity.this)
                .build();
        kiwiSdk.user().fetchInformation(new DebugInfoFetchListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        paused = false;
    }

    final String buildDebugInfo(UserInfo info) {
        // Returned unchanged if either caught exception occurs, because both catch blocks are
        // empty.
        String resultString = "Info unavailable. Try again later.";
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        // Gson serializes the user object, and org.json reparses that text so it nests as an
        // object rather than as a quoted string.
        String jsonRepresentation = gsonBuilder.create().toJson(info);
        try {
            JSONObject json = new JSONObject(jsonRepresentation);

            JSONObject kiwiConfig = new JSONObject();
            kiwiConfig.put("applicationKey", kiwiSdk.config().getApplicationKey());
            kiwiConfig.put("GcmSenderId", kiwiSdk.config().getSenderId());

            JSONObject app = new JSONObject();
            app.put("packageName", getApplication().getPackageName());
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            app.put("versionCode", packageInfo.versionCode);
            app.put("versionName", packageInfo.versionName);
            String gitSHA = getResources().getString(StringIds.com_drabeza_standards_cfg_git_sha);
            app.put("gitSha", gitSHA);

            JSONObject jsonWrapper = new JSONObject();
            // The Date is written out in its string form when the wrapper is converted to text.
            jsonWrapper.put("date", new Date());
            jsonWrapper.put("kiwi.user", json);
            jsonWrapper.put("kiwi.config", kiwiConfig);
            jsonWrapper.put("app", app);
            // Indents two spaces per level. Gson's pretty printing does not survive the reparse,
            // so this indent is the one the final text shows.
            resultString = jsonWrapper.toString(2);
        } catch (JSONException ignored) {
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return resultString;
    }
}
