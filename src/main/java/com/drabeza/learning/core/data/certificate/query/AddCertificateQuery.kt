/*
 * Builds an uncached GraphQL mutation that adds a certificate for one course and selects its id.
 */
package com.drabeza.learning.core.data.certificate.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class AddCertificateQuery(courseId: String) : GraphqlQuery() {
    override val cacheTimeInMilliseconds = 0L
    override val query = """mutation { addCertificate (courseId: "$courseId") { id } }"""
}
