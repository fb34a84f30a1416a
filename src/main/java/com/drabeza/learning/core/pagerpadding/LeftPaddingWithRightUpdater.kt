/*
 * Animator listener that writes each animated Int as the ViewPager's left padding. It keeps the
 * current right padding, so it can run alongside a right-padding animation.
 */
package com.drabeza.learning.core.pagerpadding

import android.animation.ValueAnimator

internal class LeftPaddingWithRightUpdater(
    private val owner: PagerPadding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val updatingLeftPadding = animator.animatedValue as Int
        owner.viewPager.apply {
            setPadding(updatingLeftPadding, 0, owner.viewPager.paddingRight, 0)
        }
    }
}
