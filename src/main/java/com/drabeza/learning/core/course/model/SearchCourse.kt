/*
 * Holds one course search result, with hasNextPage and cursor carried on each result, plus the
 * fixed option sets for sort order and course type. SortOrder pairs a value string with a
 * Portuguese display label, while CourseType holds only the value.
 */
package com.drabeza.learning.core.course.model

data class SearchCourse(val id: String?,
                        val title: String?,
                        val isFree: Boolean?,
                        val bannerUrl: String?,
                        val durationHours: String?,
                        val rating: String?,
                        val hasNextPage: Boolean,
                        val cursor: String?) {


    /**
     * Each getter returns the same shared instance every time. Because SortOrder is not a data
     * class, two separately built instances with equal values compare unequal.
     */
    class SortOrder(val value: String, val label: String) {

        companion object {
            val createdAt: SortOrder
                get() = CREATED_AT

            val score: SortOrder
                get() = SCORE

            val popular: SortOrder
                get() = POPULAR

            private val CREATED_AT = SortOrder(value = "CREATED_AT", label = "Mais recentes")
            private val POPULAR = SortOrder("POPULAR", "Mais alunos")
            private val SCORE = SortOrder(value = "SCORE", label = "Melhores avaliados")
        }
    }

    /**
     * Follows the same shared-instance pattern as SortOrder, but has no label.
     */
    class CourseType(val value: String) {

        companion object {
            val all: CourseType
                get() = ALL

            val premium: CourseType
                get() = PREMIUM

            val free: CourseType
                get() = FREE

            private val ALL = CourseType(value = "ALL")
            private val FREE = CourseType(value = "FREE")
            private val PREMIUM = CourseType(value = "PREMIUM")
        }
    }
}
