/*
 * Paging flags and cursors; endCursor can go to LoadMoreFinishedCourseListQuery for the next page.
 */
package com.drabeza.learning.core.data.mycourses.model

data class DataMyCoursePageInfo(val hasNextPage: Boolean?,
                                val hasPreviousPage: Boolean?,
                                val startCursor: String?,
                                val endCursor: String?)
