package com.drabeza.learning.core.categories.view

import android.animation.Animator

/**
 * Listens to the show animation of the action label; nothing happens at any of its steps.
 */
class MyInterestsShowAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
