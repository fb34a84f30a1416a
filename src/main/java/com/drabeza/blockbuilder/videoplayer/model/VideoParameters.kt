/*
 * Parcels one video's title, content spec and analytics parameters, in that order on both the
 * writing and the reading side. The spec goes through Java serialization, so VideoContentSpec must
 * be Serializable. The analytics parameters are written inline with their own writer and reader.
 */
package com.drabeza.blockbuilder.videoplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.blockbuilder.videoplayer.VideoContentSpec

data class VideoParameters(
    val title: String,
    val contentSpec: VideoContentSpec,
    val analyticsParameters: VideoAnalyticsParameters
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoParameters> =
            object : Parcelable.Creator<VideoParameters> {
                override fun newArray(size: Int): Array<VideoParameters?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(inParcel: Parcel): VideoParameters {
                    val title = inParcel.readString()
                    // readSerializable returns a plain Serializable; the cast relies on the writer
                    // having put the spec at exactly this position.
                    val contentSpec = inParcel.readSerializable() as VideoContentSpec
                    val analyticsParameters =
                        VideoAnalyticsParameters.CREATOR.createFromParcel(inParcel)

                    return VideoParameters(title, contentSpec, analyticsParameters)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(title)
        outParcel.writeSerializable(contentSpec)
        // Written inline rather than through writeParcelable, so no class name comes first and
        // createFromParcel can read the fields straight away.
        analyticsParameters.writeToParcel(outParcel, 0)
    }
}
