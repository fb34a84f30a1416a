/*
 * Toggles one category on click, using the selected icon's visibility as the current state: a
 * hidden icon means the tap selects. It adds the category to the holder's selectedCategories or
 * removes it, shows or hides the selection, then reports the new state to the holder's listener.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View
import com.drabeza.learning.core.input.isVisible
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory

internal class CategoryToggleListener(
    private val holder: OnboardingCategoriesAdapter.OnboardingCategoryViewHolder,
    private val category: OnboardingCategory
) : View.OnClickListener {

    override fun onClick(view: View) {
        val isSelected = !holder.selectedIcon.isVisible()

        if (isSelected) {
            holder.selectedCategories.add(category)
            holder.showSelection()
        } else {
            holder.selectedCategories.remove(category)
            holder.hideSelection()
        }
        holder.listener.onCategorySelected(category, isSelected)
    }
}
