/*
 * One page of courses: optional paging info and the list of edges.
 */
package com.drabeza.learning.core.data.mycourses.model

data class DataMyCourseDataCourses(val pageInfo: DataMyCoursePageInfo?,
                                   val edges: List<DataMyCoursePageEdge>?)
