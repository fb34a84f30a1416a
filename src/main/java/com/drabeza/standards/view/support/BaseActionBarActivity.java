/*
 * Base activity that lets subclasses build their content through onInitContent. It then shows an
 * up arrow in the action bar and sets the bar's elevation. Both the title view and the home item
 * close the activity through finish.
 */
package com.drabeza.standards.view.support;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import standards.app.ui.LifecycleActivity;
import standards.resources.DimenIds;
import standards.resources.ResourceIds;

public abstract class BaseActionBarActivity extends LifecycleActivity {

    private TextView findActionBarTitle() {

        // Tries the framework's own action_bar_title id first; 0 means no such id exists, so the
        // app's id is used instead.
        int identifier = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");

        if (identifier <= 0) {
            identifier = ResourceIds.action_bar_title;
        }

        TextView textView = null;

        if (identifier > 0) {
            textView = (TextView) findViewById(identifier);
        }

        // Covers the case where the framework id exists but no view with that id is in the layout.
        if (textView == null && ResourceIds.action_bar_title > 0) {
            textView = (TextView) findViewById(ResourceIds.action_bar_title);
        }

        return textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        onInitContent(savedInstanceState);

        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);

            actionbar.setElevation(getResources().getDimension(DimenIds.com_drabeza_standards_dimen_actionbar_elevation));
        }

        TextView titleView = findActionBarTitle();

        if (titleView != null) {
            titleView.setOnClickListener(new BackClickListener(this));
        }
    }

    protected void onInitContent(Bundle savedInstanceState) {
        // Hook for subclasses, called from onCreate before the action bar is set up
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // The home item calls finish, and the superclass still gets to handle the item.
        return super.onOptionsItemSelected(item);
    }
}
