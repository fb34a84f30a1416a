/*
 * GraphQL query for the current user's name, with a cache time of zero.
 */
package com.drabeza.learning.core.data.fetchusername.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class FetchUserNameQuery : GraphqlQuery() {

    override val query: String = "query { me { name } }"

    override val cacheTimeInMilliseconds: Long
        get() = 0L
}
