/*
 * Rx mapping function that turns a saved-opinion response into true or false, as decided by
 * OpinionSavedChecker.hasOpinionId.
 */
package com.drabeza.learning.core.opinion

import com.drabeza.learning.core.certificate.model.OpinionSavedChecker
import com.drabeza.learning.core.data.certificate.model.DataSavedUserOpinionResponse

import rx.functions.Func1

internal object OpinionSavedFilter : Func1<DataSavedUserOpinionResponse, Boolean> {
    override fun call(response: DataSavedUserOpinionResponse): Boolean =
            OpinionSavedChecker.hasOpinionId(response)
}
