/*
 * Builds a GraphQL mutation that reports a watched class video, sending the video id as classId,
 * with zero cache time.
 */
package com.drabeza.learning.core.data.videoplayer.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class ClassVideoWatchedQuery(private val videoId : String) : GraphqlQuery() {
    override val query: String =
            "mutation { classVideoWatched ( classId:  \"$videoId\" ) }"

    override val cacheTimeInMilliseconds: Long = 0
}
