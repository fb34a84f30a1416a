/*
 * On each tap, plays the fixed local audio.enc file through the activity's audio player.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.view.View

class LocalAudioClickListener(private val activity: TestDrmVideoActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        TestDrmVideoActivity.playAudio(activity, TestDrmVideoActivity.getAudioPath())
    }

}
