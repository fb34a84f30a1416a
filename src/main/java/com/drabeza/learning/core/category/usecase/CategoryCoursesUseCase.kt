/*
 * Use case that loads one page of a category's courses from the data repository. setCategory
 * stores the query and buildObservable reads it, so setCategory must run before the observable is
 * built.
 */
package com.drabeza.learning.core.category.usecase

import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.data.category.query.CategoryCoursesQuery
import com.drabeza.learning.core.data.category.repository.CategoryCoursesDataRepository
import com.drabeza.learning.core.database.BaseUseCase
import rx.Observable
import rx.Scheduler

class CategoryCoursesUseCase(
    private val repository: CategoryCoursesDataRepository,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase<List<SearchCourse>>(subscribeScheduler, observeScheduler) {


    /**
     * Page size used unless only free courses are requested.
     */
    private val pageSize = 10

    /**
     * Smaller page size used when onlyFree is true.
     */
    private val reducedPageSize = 4

    /**
     * Holds its default until setCategory runs.
     */
    private var categoryId: String = ""

    private var onlyFree: Boolean = false

    private var sortKey: String? = null

    private var filter: CategoryCoursesQuery.CategoryCoursesFilter? = null

    fun setCategory(
        categoryId: String,
        onlyFree: Boolean,
        sortKey: String? = null,
        filter: CategoryCoursesQuery.CategoryCoursesFilter? = null
    ) {
        this.categoryId = categoryId
        this.onlyFree = onlyFree
        this.sortKey = sortKey
        this.filter = filter
    }


    /**
     * With onlyFree true the first argument is 4, otherwise 10; sortKey goes in as the second
     * argument and onlyFree as the fourth.
     */
    override fun buildObservable(): Observable<List<SearchCourse>> =
        repository.fetchCourses(
            if (onlyFree) reducedPageSize else pageSize,
            sortKey,
            categoryId,
            onlyFree,
            filter
        )
}
