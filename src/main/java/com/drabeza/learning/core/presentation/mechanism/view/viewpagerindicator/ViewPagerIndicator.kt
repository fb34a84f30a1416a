/*
 * Draws a row of small dots that mirror a ViewPager's page count and its selected page.
 * setViewPager copies the adapter's count and the current item, then registers this view as a
 * page-change listener, so later selections arrive through onPageSelected. updateTabs rebuilds
 * every dot when the child count differs from pageCount; otherwise it only moves the highlight
 * from lastPage to currentPage. The three constructors run identical setup: horizontal
 * orientation, 8dp dots and gaps, and the two drawables. In the layout editor they show a preview
 * of three dots with the first selected. At runtime the counts start at -1, so nothing is drawn
 * until setViewPager is called.
 */
package com.drabeza.learning.core.presentation.mechanism.view.viewpagerindicator

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.drabeza.learning.core.Drawables

/**
 * Displays the state of a {@link ViewPager}.
 *
 */
class ViewPagerIndicator : LinearLayout, ViewPager.OnPageChangeListener {
    /**
     * In pixels, converted from 8dp; at density 2.0 this is 16px.
     */
    private var tabWidth: Int = 0
    private var tabHeight: Int = 0
    /**
     * The left gap placed before every dot except the first.
     */
    private var tabMargin: Int = 0

    private var selectedDrawable: Int = 0
    private var unselectedDrawable: Int = 0

    /**
     * -1 until setViewPager runs, which makes the loop range in updateTabs empty.
     */
    private var pageCount: Int = 0
    private var currentPage: Int = 0
    /**
     * Index of the dot currently drawn as selected; -1 means none is.
     */
    private var lastPage: Int = 0

    constructor(context: Context) : super(context) {

        orientation = HORIZONTAL

        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        // applyDimension multiplies by the screen density and toInt truncates, so 8dp at density
        // 1.33 becomes 10px.
        tabWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        tabHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        tabMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()

        selectedDrawable = Drawables.viewpager_indicator_selected
        unselectedDrawable = Drawables.viewpager_indicator_not_selected

        // isInEditMode is true in the layout preview, where there is no pager to read from.
        if (isInEditMode()) {
            pageCount = 3
            currentPage = 0
            lastPage = -1

            updateTabs()
        } else {
            pageCount = -1
            currentPage = -1
            lastPage = -1
        }
    }

    /**
     * Same setup as the one-argument constructor; inflation from XML uses this constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        orientation = HORIZONTAL

        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        tabWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        tabHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        tabMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()

        selectedDrawable = Drawables.viewpager_indicator_selected
        unselectedDrawable = Drawables.viewpager_indicator_not_selected

        if (isInEditMode()) {
            pageCount = 3
            currentPage = 0
            lastPage = -1

            updateTabs()
        } else {
            pageCount = -1
            currentPage = -1
            lastPage = -1
        }
    }

    /**
     * Same setup again, for callers that pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

        orientation = HORIZONTAL

        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        tabWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        tabHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        tabMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()

        selectedDrawable = Drawables.viewpager_indicator_selected
        unselectedDrawable = Drawables.viewpager_indicator_not_selected

        if (isInEditMode()) {
            pageCount = 3
            currentPage = 0
            lastPage = -1

            updateTabs()
        } else {
            pageCount = -1
            currentPage = -1
            lastPage = -1
        }
    }

    private fun updateTabs() {
        // A count change, such as a new adapter of a different size, forces a full rebuild.
        if (getChildCount() !== pageCount) {
            removeAllViews()
            // With pageCount 0 or -1 the range is empty, so the row is simply cleared.
            for (index in 0..(pageCount - 1)) {
                val tab = TextView(getContext())
                tab.setWidth(tabWidth)
                tab.setHeight(tabHeight)

                if (index === currentPage) {
                    tab.setBackgroundResource(selectedDrawable)
                } else {
                    tab.setBackgroundResource(unselectedDrawable)
                }

                // The first dot keeps default params with no margin, so n dots use n-1 gaps. Three
                // 16px dots with 16px gaps are 80px wide.
                if (index > 0) {
                    val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.leftMargin = tabMargin

                    tab.setLayoutParams(layoutParams)
                }

                addView(tab)
            }
            // Records which dot now carries the highlight, so the next highlight-only update knows
            // which one to clear.
            lastPage = currentPage
        } else {
            if (currentPage !== lastPage) {

                //Remove highlight from last page
                val lastTab = getChildAt(lastPage)
                // getChildAt returns null for an index outside the children, such as lastPage -1,
                // and this check skips that case.
                if (lastTab != null) {
                    lastTab.setBackgroundResource(unselectedDrawable)
                }

                //Select current page
                val currentTab = getChildAt(currentPage)
                if (currentTab != null) {
                    currentTab.setBackgroundResource(selectedDrawable)
                }

                lastPage = currentPage
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // A position at or past the known count is ignored, because the dots were built for
        // pageCount pages only.
        if (position < pageCount) {
            currentPage = position
            updateTabs()
        }
    }

    /**
     * Only the settled page selection changes the dots; scrolling progress is not shown.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Sets the viewpager to use this indicator.
     *
     * @param viewPager A {@link ViewPager} to use this indicator
     */
    fun setViewPager(viewPager: ViewPager) {
        // A pager without an adapter counts as zero pages, which clears all dots.
        pageCount = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        // Set again with each new adapter, so it listens once.
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)

        // This rebuilds the dots if the count changed; otherwise it only moves the highlight to
        // currentPage.
        updateTabs()
    }
}
