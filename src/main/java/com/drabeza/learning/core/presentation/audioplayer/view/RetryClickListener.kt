/*
 * Calls release on the fragment's presenter on each click, the same action as the close button; a
 * null presenter is skipped.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.view.View

internal class RetryClickListener(private val fragment: AudioPlayerFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter?.release()
    }
}
