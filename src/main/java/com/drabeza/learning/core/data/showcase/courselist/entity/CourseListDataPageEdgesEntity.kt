/*
 * Pairs a page's paging info with its course edges, both nullable.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListDataPageEdgesEntity(
		val pageInfo: CourseListPageInfoEntity?,
		val edges: List<CourseListEntity>?
)
