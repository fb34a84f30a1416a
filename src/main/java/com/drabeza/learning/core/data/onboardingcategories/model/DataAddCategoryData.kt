/*
 * Holds the setCategories result inside the response data; may be null.
 */
package com.drabeza.learning.core.data.onboardingcategories.model

data class DataAddCategoryData(
    val setCategories: DataAddCategorySetCategories?
)
