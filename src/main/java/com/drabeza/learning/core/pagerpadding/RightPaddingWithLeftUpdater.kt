/*
 * Animator listener that writes each animated Int as the ViewPager's right padding. It first reads
 * the current left padding, so a concurrent left-padding animation is not undone.
 */
package com.drabeza.learning.core.pagerpadding

import android.animation.ValueAnimator

internal class RightPaddingWithLeftUpdater(
    private val owner: PagerPadding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val paddingLeft = owner.viewPager.paddingLeft
        val updatingRightPadding = animator.animatedValue as Int
        owner.viewPager.apply {
            setPadding(paddingLeft, 0, updatingRightPadding, 0)
        }
    }
}
