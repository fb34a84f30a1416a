package com.drabeza.learning.core.presentation.courserating.navigation

import android.os.Parcel
import androidx.fragment.app.FragmentManager
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.courserating.view.RatingFragment
import com.drabeza.learning.core.input.animateReplaceAndCommitTransaction

/**
 * Shows the rating screen for a certificate inside the given container.
 */
internal class CertificateNavigator(
    private val activity: FragmentManager?,
    private val containerId: Int,
    private val enterAnim: Int,
    private val exitAnim: Int
) : CertificateNavigable {
    override fun showCertificate(finishedCourse: FinishedCourse, certificateId: String) {
        // The navigator passes itself on, so the rating screen can navigate again.
        val fragment = RatingFragment.newInstance(finishedCourse, this, certificateId)
        // With no activity, nothing is shown and no error is raised.
        activity?.animateReplaceAndCommitTransaction(
            containerId,
            fragment,
            enterAnim,
            exitAnim
        )
    }

    /**
     * No file descriptors are parceled.
     */
    override fun describeContents(): Int = 0

    // Nothing is written: the activity and the resource ids are not parceled
    override fun writeToParcel(parcel: Parcel?, flags: Int) {}
}
