/*
 * Error callback that forwards the throwable, which may be null, to presenter.showCertificateError
 * for display.
 */
package com.drabeza.learning.core.course.presenter

import rx.functions.Action1

internal class ErrorReportAction<T>(private val presenter: CourseFragmentPresenter) : Action1<Throwable> {

    override fun call(throwable: Throwable?) {
        presenter.showCertificateError(throwable)
    }
}
