/*
 * Top-level wrapper of the setCategories mutation response; data may be null.
 */
package com.drabeza.learning.core.data.onboardingcategories.model

data class DataAddCategory(
    val data: DataAddCategoryData?
)
