/*
 * On each tap, plays the audio URL from string resources, served through the activity's local
 * server and audio player.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.view.View
import com.drabeza.learning.core.R

class RemoteAudioClickListener(private val activity: TestDrmVideoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        TestDrmVideoActivity.playAudio(activity, activity.getString(R.string.drm_test_audio_url))
    }
}
