/*
 * Implements CategoriesRepository against the learning server. Each call builds a new API client
 * with LearningServerAPIBuilder and sends one GraphQL query object. One call reads the onboarding
 * categories, and the other sends a setCategories mutation for the user. Both return RxJava 1
 * Observables that the caller subscribes to.
 */
package com.drabeza.learning.core.data.onboardingcategories.repository

import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.onboardingcategories.model.DataAddCategory
import com.drabeza.learning.core.data.onboardingcategories.query.AddCategoryQuery
import com.drabeza.learning.core.data.onboardingcategories.query.OnboardingCategoriesQuery
import com.drabeza.learning.core.data.showcase.category.entity.CategoryDataEntity
import com.drabeza.learning.core.onboarding.categories.data.CategoriesRepository

import rx.Observable

/**
 *  Where the interface is implemented to deal with category data coming from a source outside the app.
 */
class OnboardingCategoriesDataRepository : CategoriesRepository {

    override fun fetchOnboardingCategories(): Observable<CategoryDataEntity> {
        return LearningServerAPIBuilder().build()
            .queryOnboardingCategories(OnboardingCategoriesQuery())
    }

    /**
     * The ids are copied into the MutableList that AddCategoryQuery takes. That query quotes each
     * id into a bracketed list, so an empty input sends "[]".
     */
    override fun addCategoriesToUser(categoriesIds: List<String>): Observable<DataAddCategory?> {
        return LearningServerAPIBuilder().build()
            .addCategoryToUser(
                AddCategoryQuery(
                    categoriesIds.toMutableList()
                )
            )
    }

}
