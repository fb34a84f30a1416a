/*
 * Top-level wrapper that holds the course search payload under a data field.
 */
package com.drabeza.learning.core.data.search.entity

data class SearchDataEntity(
        val data: SearchCoursesEntity
        )
