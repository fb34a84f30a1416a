package com.drabeza.learning.core.data.audioplayer.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

/**
 * Sends one inline classAssetViewed mutation for a single asset id, with no variables block.
 */
class ClassAssetViewedQuery(audioId: String) : GraphqlQuery() {

    // Backslashes and quotes are escaped so the id stays inside the GraphQL string literal.
    override val query: String = "mutation " +
            "{ " +
            "classAssetViewed ( " +
            "classAssetId: " +
            " \"${audioId.replace("\\", "\\\\").replace("\"", "\\\"")}\" " +
            " ) " +
            "}"

    /**
     * Zero cache time, so replies to this mutation are never kept.
     */
    override val cacheTimeInMilliseconds: Long
        get() = 0
}
