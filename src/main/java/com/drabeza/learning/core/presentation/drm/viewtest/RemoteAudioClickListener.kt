package com.drabeza.learning.core.presentation.drm.viewtest

import android.view.View

class RemoteAudioClickListener(private val activity: TestDrmVideoActivity) : View.OnClickListener {

    /**
     * Remote URL, still routed through the local server like local files.
     */
    override fun onClick(view: View) {
        TestDrmVideoActivity.playAudio(activity, "https://media-store.example/production/assets/00000000-0000-0000-0000-000000000003/1e13805f-e27a-4fb8-af13-62337366ed5f.enc")
    }
}
