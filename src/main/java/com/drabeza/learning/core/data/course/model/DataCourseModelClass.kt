/*
 * Holds one page of class edges with its page info, both nullable.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseModelClass(
    val pageInfo: DataCoursePageInfo?,
    val edges: List<DataCourseClassEdge>?
)
