/*
 * Activity that hosts a FeedbackFragment in a frame filling the content area. It tells the
 * fragment whether the user left by back press or by up navigation. The fragment is found by its
 * tag, and feedback goes out only if it has not already been sent.
 */
package com.drabeza.standards.view.support;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.drabeza.android.feedback_controller_android.fragments.FeedbackFragment;

import standards.FeedbackAction;

public class FeedbackActionBarActivity extends BaseActionBarActivity {

    /**
     * Does nothing if no fragment has the tag or if that fragment is not a FeedbackFragment.
     */
    private void sendFeedbackWithExtraInfo(String extraInfo){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FeedbackAction.TAG_FEEDBACK.getValue());

        if (fragment instanceof FeedbackFragment) {
            FeedbackFragment feedbackFragmente = (FeedbackFragment) fragment;

            if (!feedbackFragmente.getSent()) {
                feedbackFragmente.sendFeedbackInBackgroundWithExtraInfo(extraInfo);
            }
        }
    }

    @Override
    protected void onInitContent(Bundle savedInstanceState) {
        super.onInitContent(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        sendFeedbackWithExtraInfo(FeedbackFragment.ExtraInfo.BACK_PRESSED.name());

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(this);
        // Gives the frame the content id, so the transaction below can add the fragment to it.
        frameLayout.setId(android.R.id.content);
        setContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            FeedbackFragment fragment = new FeedbackFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(android.R.id.content, fragment, FeedbackAction.TAG_FEEDBACK.getValue());
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Sends the up-navigation feedback before the base class finishes the activity for
                // the home item.
                sendFeedbackWithExtraInfo(FeedbackFragment.ExtraInfo.UP_NAVIGATION.name());
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
