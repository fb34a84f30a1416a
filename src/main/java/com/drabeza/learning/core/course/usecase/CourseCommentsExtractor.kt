/*
 * Adapts CourseMapper.mapOpinions to an Rx Func1, so a stream of DataCourse responses can be
 * mapped to lists of comments.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.Comment
import com.drabeza.learning.core.course.domain.CourseMapper
import com.drabeza.learning.core.data.course.model.DataCourse
import rx.functions.Func1

internal object CourseCommentsExtractor : Func1<DataCourse, List<Comment>> {

    override fun call(course: DataCourse): List<Comment> {
        return CourseMapper.mapOpinions(course)
    }
}
