package com.drabeza.learning.core.data.onboardingcategories.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class AddCategoryQuery(val categoriesIds: MutableList<String>) : GraphqlQuery() {

    override val cacheTimeInMilliseconds: Long = 0L

    /**
     * Ids ["a","b"] give ["a","b",], and an empty list gives [].
     */
    private fun mountCategoryIds(): String {
        var categoryIds = "["
        categoriesIds.forEach {
            categoryIds += "\"${it}\","
        }
        // The result is not used, so the trailing comma stays; GraphQL treats commas as whitespace.
        categoryIds.dropLast(1)
        return categoryIds + "]"
    }

    /**
     * Built once at construction, so later changes to categoriesIds are not seen.
     */
    override val query: String =
        "mutation { setCategories ( categoryIds: ${mountCategoryIds()} ) { id } }"
}
