package com.drabeza.learning.core.data.signup.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

/**
 * Backslashes are escaped before quotes; reversed, each added quote escape would be doubled.
 */
class SaveUserNameQuery(val name: String): GraphqlQuery(){

    // The name is escaped so it cannot break out of the GraphQL string literal
    override val query: String = "mutation { saveUserName(name: \"${name.replace("\\", "\\\\").replace("\"", "\\\"")}\") { name } }"

    /**
     * Zero, so a mutation result is not reused from cache.
     */
    override val cacheTimeInMilliseconds: Long = 0L

}
