/*
 * An opinion counts as saved only if the response has a non-null id; a null anywhere gives false.
 */
package com.drabeza.learning.core.certificate.model

import com.drabeza.learning.core.data.certificate.model.DataSavedUserOpinionResponse

object OpinionSavedChecker {

    fun hasOpinionId(response: DataSavedUserOpinionResponse?): Boolean =
        response?.data?.saveOpinion?.id != null
}
