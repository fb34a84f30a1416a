/*
 * Carries the id selected by the setCategories mutation; may be null.
 */
package com.drabeza.learning.core.data.onboardingcategories.model

data class DataAddCategorySetCategories(
    val id: String?
)
