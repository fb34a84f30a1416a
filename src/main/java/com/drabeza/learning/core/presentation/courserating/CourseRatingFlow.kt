/*
 * Navigation contract for course rating: open name input for a finished course, or open a
 * certificate by id.
 */
package com.drabeza.learning.core.presentation.courserating

import com.drabeza.learning.core.certificate.model.FinishedCourse

interface CourseRatingFlow {
    fun openNameInput(finishedCourse: FinishedCourse)
    fun openCertificate(certificateId: String)
}
