/*
 * Adapts a growing list of onboarding categories to a RecyclerView and keeps which ones are
 * selected. The adapter owns one mutable set of selected categories and hands that same set to
 * every view holder it creates. Each bind fills in the name and banner, redraws the selection
 * marks from the shared set, and attaches a click listener built from the holder and its current
 * category. Items are only appended, one at a time, through addCategory.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory.OnboardingCategoryListener

class OnboardingCategoriesAdapter(private var onboardingCategories: MutableList<OnboardingCategory> = ArrayList(),
                                  private val onboardingCategoryOnClickListener: OnboardingCategoryListener
) : RecyclerView.Adapter<OnboardingCategoriesAdapter.OnboardingCategoryViewHolder>() {

    /**
     * Every holder holds this same set by reference, so a change made through one holder is seen
     * by all. Membership depends on OnboardingCategory's equals and hashCode.
     */
    private val selectedCategories = mutableSetOf<OnboardingCategory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingCategoryViewHolder {
        val view = parent.inflate(LayoutIds.item_course_categories_list, false)
        // The listener and the shared set are passed in, not copied, so every holder works on the
        // adapter's own state.
        return OnboardingCategoryViewHolder(view, onboardingCategoryOnClickListener, selectedCategories)
    }

    override fun onBindViewHolder(holder: OnboardingCategoryViewHolder, position: Int) {
        // RecyclerView asks only for positions from 0 up to getItemCount() - 1, so the index is
        // always in range.
        val category = onboardingCategories[position]
        holder.bind(category)
    }

    override fun getItemCount() = onboardingCategories.size

    fun addCategory(category: OnboardingCategory) {
        onboardingCategories.add(category)
        // The item is appended, so after add its index is size - 1. For example, a list of 3
        // becomes 4 and only position 3 is inserted. Existing rows are not rebound.
        notifyItemInserted(onboardingCategories.size - 1)
    }

    class OnboardingCategoryViewHolder(itemView: View, val listener: OnboardingCategoryListener,
                                       val selectedCategories: MutableSet<OnboardingCategory>) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is found only on first access and then cached for the life of the holder, not
         * searched again on every bind.
         */
        val root: View by lazy(CourseCategoryGradientLookup(itemView))
        val name: TextView by lazy(CourseNameLookup(itemView))
        val banner: ImageView by lazy(CourseBannerLookup(itemView))
        val selectedIcon: ImageView by lazy(CourseSelectedIconLookup(itemView))
        val purpleShadow: View by lazy(CoursePurpleShadowLookup(itemView))

        fun bind(onboardingCategory: OnboardingCategory) {
            name.text = onboardingCategory.name
            banner.load(onboardingCategory.bannerUrl)
            // A recycled holder shows the selection of the category it now shows.
            if (onboardingCategory in selectedCategories) showSelection() else hideSelection()
            // The listener is replaced on every bind so that a click refers to the category shown
            // now, not to the one this recycled holder showed before.
            root.setOnClickListener(CategoryToggleListener(this, onboardingCategory))
        }

        /**
         * The icon and the shadow always change together, so the selected state always uses both
         * marks.
         */
        fun showSelection() {
            selectedIcon.show()
            purpleShadow.show()
        }

        fun hideSelection() {
            selectedIcon.hide()
            purpleShadow.hide()
        }
    }
}
