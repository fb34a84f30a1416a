/*
 * An add result counts as successful only when data.setCategories.id is non-null; a null anywhere
 * on that path gives false.
 */
package com.drabeza.learning.core.onboarding.categories.data

import com.drabeza.learning.core.data.onboardingcategories.model.DataAddCategory

object CategoryAddResultValidator {

    fun isValid(addCategory: DataAddCategory?): Boolean {
        try {
            return addCategory?.data?.setCategories?.id != null
        } catch (e: NullPointerException) {
            return false
        }
    }

}
