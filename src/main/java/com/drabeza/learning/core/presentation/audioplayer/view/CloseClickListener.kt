/*
 * Calls release on the fragment's presenter on each click; nothing happens while the presenter is
 * null.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.view.View

internal class CloseClickListener(private val fragment: AudioPlayerFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter?.release()
    }
}
