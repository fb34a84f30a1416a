/*
 * Activity that shows a WebViewFragment for the URL given in the EXTRA_URL intent extra. Back
 * presses go to the fragment first, so it can step back through the page history before the
 * activity closes.
 */
package com.drabeza.standards.view.support;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import standards.app.FeedbackEnabler;
import standards.resources.LayoutIds;
import standards.resources.ResourceIds;

public class WebViewActionBarActivity extends BaseActionBarActivity {

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_WEB_VIEW_FRAGMENT");

        // isEnabled on the fragment already navigates back when it can. A true result means the
        // press was used for page history, so the activity stays open.
        if (fragment instanceof FeedbackEnabler && ((FeedbackEnabler)FeedbackEnabler.class.cast(fragment)).isEnabled()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_webview);

        if (savedInstanceState == null){
            final String url = getIntent().getStringExtra("EXTRA_URL");
            final boolean openTargetBlankInBrowser = getIntent().getBooleanExtra("EXTRA_OPEN_TARGET_BLANK_IN_BROWSER", false);

            // A missing URL fails when the activity is launched, before any fragment is added.
            if (url == null) {
                throw new IllegalArgumentException("WebViewActionBarActivity requires an EXTRA_URL extra on the intent.");
            }

            Fragment fragment = WebViewFragment.newInstance(url, openTargetBlankInBrowser);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ResourceIds.container, fragment, "TAG_WEB_VIEW_FRAGMENT");
            transaction.commit();
        }
    }
}
