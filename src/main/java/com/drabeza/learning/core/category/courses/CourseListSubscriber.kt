/*
 * Forwards a loaded CourseList, or a failure, to the CategoryListCallback tagged with the
 * categoryId fixed at construction, so the callback knows which category it concerns.
 */
package com.drabeza.learning.core.category.courses

import com.drabeza.learning.core.category.callback.CategoryListCallback
import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.database.BaseSubscriber

class CourseListSubscriber(private val presenter: CategoryListCallback, private val categoryId: String) : BaseSubscriber<CourseList>() {

    override fun onCompleted() {
        super.onCompleted()
    }

    override fun onNext(courseList: CourseList) {
        super.onNext(courseList)
        presenter.onCourseListLoaded(categoryId, courseList)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // Only the id reaches the callback; the Throwable is not passed on.
        presenter.onCategoryError(categoryId)

    }
}
