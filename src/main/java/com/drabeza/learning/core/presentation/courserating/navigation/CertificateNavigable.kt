/*
 * Navigation contract for opening a certificate screen. It is parcelable so it can travel in
 * fragment arguments.
 */
package com.drabeza.learning.core.presentation.courserating.navigation

import android.os.Parcelable
import com.drabeza.learning.core.certificate.model.FinishedCourse

interface CertificateNavigable : Parcelable {
    fun showCertificate(finishedCourse: FinishedCourse, certificateId: String)
}
