package com.drabeza.learning.core.presentation.audioplayer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs the given function once the view animation has ended.
 */
internal class AnimationEndListener(private val function: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        function()
    }
}
