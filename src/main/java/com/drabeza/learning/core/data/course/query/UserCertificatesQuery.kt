/*
 * Defines a fixed GraphQL query with no arguments for the user's certificates, each with its id
 * and its course id.
 */
package com.drabeza.learning.core.data.course.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

/**
 * This query provides certificates earned by user
 */
class UserCertificatesQuery: GraphqlQuery() {

    //---------------------------------------------------------------------------------------------

    override val query: String =
        "{ userCertificates { id course { id } } }"

    //---------------------------------------------------------------------------------------------

    override var cacheTimeInMilliseconds: Long = 0
        /**
         * Only this class could change the cache time, and it never does, so it stays 0.
         */
        private set

    //---------------------------------------------------------------------------------------------
}
