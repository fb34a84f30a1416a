/*
 * Gives a ViewPager side padding so neighbouring pages peek in, and animates that padding over 350
 * ms on each page selection. The first page gets only doubled right padding, the last only doubled
 * left padding, and others equal padding on both sides. Each ValueAnimator feeds one of the
 * updater classes, which write back into the public viewPager.
 */
package com.drabeza.learning.core.pagerpadding

import android.animation.ValueAnimator
import androidx.viewpager.widget.ViewPager

class PagerPadding(
    val viewPager: ViewPager,
    private val pagePadding: Int,
    margin: Int
) : ViewPager.OnPageChangeListener {

    init {
        viewPager.apply {
            // Lets pages draw into the padding area, so neighbouring pages show in it.
            clipToPadding = false
            pageMargin = margin
        }
        applyInitialPadding()
    }

    private fun applyInitialPadding() {
        // The adapter must already be set. With no adapter or fewer than two pages, the else
        // branch pads both sides equally.
        val shouldHaveAllowedPadding = viewPager.adapter?.count?.let { pageCount -> pageCount >= 2 } ?: false
        if (shouldHaveAllowedPadding) {
            // For example, pagePadding 16 gives left 0 and right 32 on the first page.
            val rightPadding = pagePadding * 2
            viewPager.setPadding(0, 0, rightPadding, 0)
        } else {
            viewPager.setPadding(pagePadding, 0, pagePadding, 0)
        }
    }

    companion object {
        private const val ANIMATION_TIME = 350L
    }

    private fun animateRightPadding() {
        // RightPaddingUpdater writes 0 as left padding, so left padding drops to zero on the first
        // frame rather than animating.
        ValueAnimator.ofInt(viewPager.paddingRight, pagePadding * 2).apply {
            addUpdateListener(RightPaddingUpdater(this@PagerPadding))
            duration = ANIMATION_TIME
            start()
        }
    }

    private fun animateLeftPadding() {
        ValueAnimator.ofInt(viewPager.paddingLeft, pagePadding * 2).apply {
            addUpdateListener(LeftPaddingUpdater(this@PagerPadding))
            duration = ANIMATION_TIME
            start()
        }
    }

    private fun resetPaddings() {
        val leftPaddingAnimator = ValueAnimator.ofInt(viewPager.paddingLeft, pagePadding)
        val rightPaddingAnimator = ValueAnimator.ofInt(viewPager.paddingRight, pagePadding)

        leftPaddingAnimator.apply {
            addUpdateListener(LeftPaddingWithRightUpdater(this@PagerPadding))
            duration = ANIMATION_TIME
        }

        rightPaddingAnimator.apply {
            addUpdateListener(RightPaddingWithLeftUpdater(this@PagerPadding))
            duration = ANIMATION_TIME
        }
        // Both animators run together. Each updater reads the other side's current padding, so
        // neither overwrites the other's progress.
        leftPaddingAnimator.start()
        rightPaddingAnimator.start()
    }

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            animateRightPadding()
        } else {
            // This is null when there is no adapter, and a null value falls through to
            // resetPaddings.
            val viewPagerLastPosition = viewPager.adapter?.count?.minus(1)
            if (viewPagerLastPosition != null && position == viewPagerLastPosition) {
                animateLeftPadding()
            } else {
                resetPaddings()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
