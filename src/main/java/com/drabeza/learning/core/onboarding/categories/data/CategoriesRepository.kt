/*
 * Source of onboarding categories and of the request that attaches category ids to the user; both
 * AddCategoriesUseCase and OnboardingCategoriesUseCase call addCategoriesToUser.
 */
package com.drabeza.learning.core.onboarding.categories.data

import com.drabeza.learning.core.data.onboardingcategories.model.DataAddCategory
import com.drabeza.learning.core.data.showcase.category.entity.CategoryDataEntity
import rx.Observable

interface CategoriesRepository {

    fun fetchOnboardingCategories(): Observable<CategoryDataEntity>

    fun addCategoriesToUser(categoryIds: List<String>): Observable<DataAddCategory?>

}
