/*
 * On each tap, plays the fixed local video.enc file through the activity's ExoMedia VideoView.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.view.View

class LocalVideoClickListener(private val activity: TestDrmVideoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        TestDrmVideoActivity.playVideo(activity, TestDrmVideoActivity.getVideoPath())
    }
}
