/*
 * Holds one page of course search results under a courses field.
 */
package com.drabeza.learning.core.data.search.entity

data class SearchCoursesEntity (
        val courses: SearchPageAndResult
        )
