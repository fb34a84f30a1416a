/*
 * Fetches a course list of five items from the repository, filtered by a category and an optional
 * subcategory that setCategory stores beforehand. Each buildObservable call uses those ids once
 * and then clears them, so a later build without a new setCategory call passes nulls.
 */
package com.drabeza.learning.core.courselist.usecase

import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.data.showcase.courselist.repository.CourseListDataRepository
import com.drabeza.learning.core.database.BaseUseCase
import rx.Observable
import rx.Scheduler

class CourseListUseCase(
        private val repository: CourseListDataRepository,
        courseListSubscribeScheduler: Scheduler,
        courseListObserveScheduler: Scheduler
) : BaseUseCase<CourseList>(courseListSubscribeScheduler, courseListObserveScheduler){

    private val pageSize = 5
    private var categoryId : String? = null
    private var subcategoryId : String? = null


    override fun buildObservable(): Observable<CourseList> {
        // Copies the ids before clearing them so the request still gets the values from the latest
        // setCategory.
        val tmpSubcategoryId = subcategoryId
        val tmpCategoryId = categoryId

        subcategoryId = null
        categoryId = null

        // The subcategory id goes second and the category id third.
        return repository.fetchCourseList(pageSize, tmpSubcategoryId, tmpCategoryId)
    }

    /**
     * Passing only a category also clears any subcategory left from an earlier call.
     */
    fun setCategory(categoryId: String, subcategoryId: String? = null) {
        this.categoryId = categoryId
        this.subcategoryId = subcategoryId
    }
}
