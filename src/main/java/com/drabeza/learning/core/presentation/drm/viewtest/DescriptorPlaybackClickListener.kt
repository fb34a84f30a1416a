/*
 * On each tap, plays the remote test video through the activity's VideoViewFileDescriptor path.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.view.View

class DescriptorPlaybackClickListener(private val activity: TestDrmVideoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        TestDrmVideoActivity.playEncryptedVideo(activity)
    }
}
