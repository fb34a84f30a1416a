/*
 * Screen operations driven by the name input presenter: showing the course, the loading state and
 * the fetched name, reporting an empty name, a failed fetch or a failed certificate, and opening
 * the certificate screen.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput

import com.drabeza.learning.core.certificate.model.FinishedCourse

interface NameInputView {
    fun showFinishedCourse(finishedCourse: FinishedCourse)
    fun showEmptyNameError()
    fun showFetchNameError()
    fun showUserName(name: String)
    fun hideLoading()
    fun showLoading()
    fun showCertificateScreen(
        finishedCourse: FinishedCourse,
        certificateId: String
    )

    fun showCertificateError()
}
