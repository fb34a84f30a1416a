/*
 * Animator listener that writes each animated Int as the ViewPager's left padding, setting top,
 * right and bottom padding to zero on every frame.
 */
package com.drabeza.learning.core.pagerpadding

import android.animation.ValueAnimator

internal class LeftPaddingUpdater(
    private val owner: PagerPadding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val updatingLeftPadding = animator.animatedValue as Int
        owner.viewPager.apply {
            setPadding(updatingLeftPadding, 0, 0, 0)
        }
    }
}
