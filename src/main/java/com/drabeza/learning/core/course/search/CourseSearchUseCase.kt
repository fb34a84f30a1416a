/*
 * Builds a course search from mutable query, cursor, type and sort state set through setters, and
 * always requests PAGE_SIZE results, which is 10. buildObservable reads the fields at the moment
 * it is called, so the setters must run before it. Changing state afterwards does not affect an
 * observable that was already built.
 */
package com.drabeza.learning.core.course.search

import com.drabeza.learning.core.course.model.CourseRepository
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.database.BaseUseCase

import rx.Observable
import rx.Scheduler

class CourseSearchUseCase(private val repository: CourseRepository, subscribeScheduler: Scheduler, observeScheduler: Scheduler): BaseUseCase<List<SearchCourse>>(subscribeScheduler, observeScheduler) {

    companion object Defaults {
        const val PAGE_SIZE = 10
    }


    private var query: String? = null
    private var cursor: String? = null

    private var type = SearchCourse.CourseType.free
    private var sort = SearchCourse.SortOrder.createdAt

    /**
     * Passing null restores the default, free for type and createdAt for sort, rather than leaving
     * the field empty.
     */
    fun setType(type: SearchCourse.CourseType?) {
        this.type = type ?: SearchCourse.CourseType.free
    }

    fun setSort(sort: SearchCourse.SortOrder?) {
        this.sort = sort ?: SearchCourse.SortOrder.createdAt
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    fun setCursor(cursor: String?) {
        this.cursor = cursor
    }

    override fun buildObservable(): Observable<List<SearchCourse>> {
        return repository.searchForCourses(query, type, sort, cursor, PAGE_SIZE)
    }
}
