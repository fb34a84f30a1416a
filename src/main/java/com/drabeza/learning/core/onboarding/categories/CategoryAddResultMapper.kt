/*
 * Adapts the validator to an RxJava Func1 so that map can turn each add result into a Boolean;
 * call and isSuccessful return the same value for the same input.
 */
package com.drabeza.learning.core.onboarding.categories

import com.drabeza.learning.core.data.onboardingcategories.model.DataAddCategory
import com.drabeza.learning.core.onboarding.categories.data.CategoryAddResultValidator
import rx.functions.Func1

internal object CategoryAddResultMapper : Func1<DataAddCategory?, Boolean> {

    override fun call(addCategory: DataAddCategory?): Boolean {
        return CategoryAddResultValidator.isValid(addCategory)
    }

    fun isSuccessful(addedCategory: DataAddCategory?): Boolean {
        return CategoryAddResultValidator.isValid(addedCategory)
    }

}
