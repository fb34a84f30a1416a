package com.drabeza.learning.core.data.base.remote.cache

/**
 * Use this interface in order to enable GraphQL Query or request more controlled caching behaviour
 *
 * [cacheTimeInMilliseconds] the age of time in milliseconds that a response may remain in valid state
 */
interface CacheTimeControl {

    /**
     * How long a response stays valid, in milliseconds.
     */
    val cacheTimeInMilliseconds: Long
}
