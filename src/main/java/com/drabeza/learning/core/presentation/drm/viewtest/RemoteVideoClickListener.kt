package com.drabeza.learning.core.presentation.drm.viewtest

import android.view.View

class RemoteVideoClickListener(private val activity: TestDrmVideoActivity) : View.OnClickListener {

    /**
     * Remote URL, still routed through the local server like local files.
     */
    override fun onClick(view: View) {
        TestDrmVideoActivity.playVideo(activity, "https://media-store.example/production/assets/00000000-0000-0000-0000-000000000003/a7231d5e-6ae7-4274-ad6c-558787e8f7f0-video.enc")
    }
}
