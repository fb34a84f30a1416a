/*
 * A click on a most-popular item emits its course on the adapter's subject. The fragment routes
 * that emission to MostPopularSubscriber and then to the presenter.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import com.drabeza.learning.core.course.model.SearchCourse

internal class MostPopularCourseClick(private val holder: CategoryAdapter.CourseViewHolder,
                                      private val course: SearchCourse) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.courseActionSubject.onNext(course)
    }
}
