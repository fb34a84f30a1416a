/*
 * On each tap, plays the video URL from string resources, served through the activity's local
 * server and ExoMedia VideoView.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.view.View
import com.drabeza.learning.core.R

class RemoteVideoClickListener(private val activity: TestDrmVideoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        TestDrmVideoActivity.playVideo(activity, activity.getString(R.string.drm_test_video_url))
    }
}
