/*
 * Animator listener that writes each animated Int as the ViewPager's right padding and zeroes
 * left, top and bottom padding on every frame.
 */
package com.drabeza.learning.core.pagerpadding

import android.animation.ValueAnimator

internal class RightPaddingUpdater(
    private val owner: PagerPadding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val updatingRightPadding = animator.animatedValue as Int
        owner.viewPager.apply {
            setPadding(0, 0, updatingRightPadding, 0)
        }
    }
}
