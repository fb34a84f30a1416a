/*
 * Rx error callback for certificate generation. It ignores the throwable and has the presenter
 * show the certificate error.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput.presenter

import rx.functions.Action1

internal class CertificateErrorAction(
    private val presenter: NameInputPresenterImpl
): Action1<Throwable> {
    override fun call(error: Throwable?) =
        presenter.run {
            showCertificateError()
        }
}
