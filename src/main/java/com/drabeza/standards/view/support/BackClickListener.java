/*
 * Click listener that finishes the given activity; BaseActionBarActivity attaches it to the action
 * bar title.
 */
package com.drabeza.standards.view.support;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final BaseActionBarActivity activity;

    BackClickListener(BaseActionBarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
