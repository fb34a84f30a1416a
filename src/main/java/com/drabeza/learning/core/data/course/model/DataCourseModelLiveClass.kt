/*
 * Holds one page of live class edges with its page info, both nullable.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseModelLiveClass(
    val pageInfo: DataCoursePageInfo?,
    val edges: List<DataCourseLiveClassEdge>?
)
