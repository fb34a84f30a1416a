/*
 * GraphQL query for category edges with id, name and bannerUrl; zero cache time.
 */
package com.drabeza.learning.core.data.onboardingcategories.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class OnboardingCategoriesQuery : GraphqlQuery() {

    override val cacheTimeInMilliseconds: Long = 0L

    override val query: String = """{ categories { edges { node { id name bannerUrl } } } }"""

}
