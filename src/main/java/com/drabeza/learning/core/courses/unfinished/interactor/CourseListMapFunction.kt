/*
 * Maps a fetched course-list entity to a domain course list, yielding null instead of throwing
 * when the entity's data, courses or edges are missing.
 */
package com.drabeza.learning.core.courses.unfinished.interactor

import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataEntity
import com.drabeza.learning.core.data.showcase.courselist.mapper.CourseListMapper
import rx.functions.Func1

internal object CourseListMapFunction : Func1<CourseListDataEntity, CourseList?> {
    override fun call(courseListDataEntity: CourseListDataEntity): CourseList? {
        // An empty edges list still reaches the mapper; only null stops it.
        return courseListDataEntity.data?.courses?.edges?.let { edges ->
            CourseListMapper.transform(edges.listIterator(), false)
        }
    }
}
