/*
 * Builds the GraphQL text for one page of a category's courses. Optional arguments for tags,
 * restriction and sort order come from the filter, and pagination uses first and after. The query
 * string is computed once at construction. Each helper returns its argument fragment, or an empty
 * string when the value is absent. cacheTimeInMilliseconds is fixed at 0.
 */
package com.drabeza.learning.core.data.category.query

import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import com.drabeza.learning.core.input.notEqualTo

class CategoryCoursesQuery(
        val queryLimit: Int,
        val categoryId: String,
        val highlights: Boolean,
        val lastEdgeCursor: String? = null,
        val filter: CategoryCoursesFilter? = null)
    : GraphqlQuery() {

    final override var cacheTimeInMilliseconds: Long = 0

    /**
     * Example with limit 10, category "c1", highlights false and no filter: the arguments read
     * categoryId "c1", highlights false and first:10, with blank gaps where the omitted arguments
     * would go.
     */
    override val query: String =
            "{courses (categoryId: \"$categoryId\" ${setTags(filter?.tags)} " +
                    "highlights: $highlights  ${setRestriction(filter?.restriction)} " +
                    "${setOrder(filter?.order)} ${first()} ${after()})" +
                    "  { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } " +
                    "edges { node { id title restriction bannerUrl sumClassesDurationSeconds " +
                    "scoresAverage } cursor } } }"

    /**
     * A null cursor asks for the first page; passing the previous page's endCursor asks for the
     * page after it.
     */
    private fun after(): String =
            if (lastEdgeCursor != null) "after:\"$lastEdgeCursor\"" else ""

    private fun first(): String = "first:$queryLimit"

    private fun setOrder(order: SearchCourse.SortOrder?): String =
            if (order != null) "order: ${order.value}" else ""

    private fun setRestriction(restriction: SearchCourse.CourseType?): String {
        // CourseType.all drops the restriction argument entirely, the same as no restriction.
        return if (restriction != null &&
                restriction.value.notEqualTo(SearchCourse.CourseType.all.value)) {
            "restriction: ${restriction.value}"
        } else {
            ""
        }
    }

    /**
     * The list's toString yields a GraphQL list literal; ids "a" and "b" give tagIds: [ "a",
     * "b"].
     */
    private fun setTags(tags: List<Tag>?): String =
            if (tags?.isNotEmpty() == true) {
                "tagIds: ${tags.map { " \"${it.id}\"" }} "
            } else {
                ""
            }

    /**
     * The private constructor means a filter can only be made through Factory, which requires a
     * non-null tag list.
     */
    class CategoryCoursesFilter private constructor(
            val order: SearchCourse.SortOrder?,
            val restriction: SearchCourse.CourseType?,
            val tags: List<Tag>?) {


        object Factory {
            fun create(
                    order: SearchCourse.SortOrder?,
                    restriction: SearchCourse.CourseType?,
                    tags: List<Tag>) = CategoryCoursesFilter(order, restriction, tags)
        }
    }
}
