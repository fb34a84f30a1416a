/*
 * Category shown during onboarding; its listener receives the selection state separately, since
 * the class has no selected field.
 */
package com.drabeza.learning.core.onboarding.categories.data

data class OnboardingCategory(val id: String,
                              val name: String,
                              val bannerUrl: String) {

    interface OnboardingCategoryListener {

        fun onCategorySelected(category: OnboardingCategory, selected: Boolean)

    }

}
