/*
 * Pairs a page of opinion edges with its paging info; either may be null.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseModelOpinion(
    val pageInfo: DataCoursePageInfo?,
    val edges: List<DataCourseOpinionEdge>?,
)
