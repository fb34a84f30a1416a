/*
 * Opens the certificate screen by replacing a container with a RatingFragment through an animated
 * transaction on the held FragmentManager. It is parcelable so fragments can carry it in their
 * arguments. The container and animation ids survive parceling, but the FragmentManager does not.
 */
package com.drabeza.learning.core.presentation.courserating.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.courserating.view.RatingFragment
import com.drabeza.learning.core.input.animateReplaceAndCommitTransaction

internal class CertificateNavigator(
    private val activity: FragmentManager?,
    private val containerId: Int,
    private val enterAnim: Int,
    private val exitAnim: Int
) : CertificateNavigable {
    override fun showCertificate(finishedCourse: FinishedCourse, certificateId: String) {
        // Passes itself to the new fragment as that fragment's navigator, with the same container
        // and animations.
        val fragment = RatingFragment.newInstance(finishedCourse, this, certificateId)
        activity?.animateReplaceAndCommitTransaction(
            containerId,
            fragment,
            enterAnim,
            exitAnim
        )
    }

    override fun describeContents(): Int = 0

    // The resource ids are parceled; the activity is not, so a restored navigator shows nothing
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(containerId)
        parcel?.writeInt(enterAnim)
        parcel?.writeInt(exitAnim)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CertificateNavigator> {
            // Reads the ints in the order writeToParcel wrote them: container, then enter
            // animation, then exit animation. Reordering either side alone would swap these
            // values.
            override fun createFromParcel(source: Parcel) =
                CertificateNavigator(null, source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<CertificateNavigator>(size)
        }
    }
}
