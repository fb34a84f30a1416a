/*
 * Click handler for the onboarding action label: asks the fragment's presenter to save the chosen
 * categories, and does nothing when that presenter is null.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View

internal class ActionLabelClickListener(private val fragment: OnboardingCategoriesFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        OnboardingCategoriesFragment.presenterOf(fragment)?.saveCategories()
    }
}
