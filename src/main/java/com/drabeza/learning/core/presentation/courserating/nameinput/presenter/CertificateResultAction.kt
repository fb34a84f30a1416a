/*
 * Rx success callback for certificate generation. It hands each CertificateResult to the
 * presenter, which either opens the certificate screen or shows an error.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput.presenter

import com.drabeza.learning.core.certificate.model.CertificateResult
import rx.functions.Action1

internal class CertificateResultAction(private val presenter: NameInputPresenterImpl):
    Action1<CertificateResult> {
    override fun call(result: CertificateResult) {
        presenter.run {
            handleCertificateResult(result)
        }
    }
}
