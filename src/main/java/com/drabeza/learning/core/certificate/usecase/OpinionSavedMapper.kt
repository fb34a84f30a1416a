/*
 * Stateless Rx map function that gives true for an opinion-save response only when it carries an
 * opinion id.
 */
package com.drabeza.learning.core.certificate.usecase

import com.drabeza.learning.core.certificate.model.OpinionSavedChecker
import com.drabeza.learning.core.data.certificate.model.DataSavedUserOpinionResponse
import rx.functions.Func1

internal object OpinionSavedMapper : Func1<DataSavedUserOpinionResponse, Boolean> {

    override fun call(response: DataSavedUserOpinionResponse): Boolean =
        OpinionSavedChecker.hasOpinionId(response)
}
