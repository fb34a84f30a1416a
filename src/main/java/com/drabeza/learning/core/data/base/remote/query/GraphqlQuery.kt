package com.drabeza.learning.core.data.base.remote.query

import com.drabeza.learning.core.data.base.remote.cache.CacheTimeControl

/**
 * Extend this class in order to create the GraphQL query
 *
 * [query] The GraphQL query string
 */
abstract class GraphqlQuery : CacheTimeControl {

    /**
     * GraphQL text sent to the server. Caching comes from cacheTimeInMilliseconds.
     */
    abstract val query: String
}
