/*
 * Carries six lesson, course and category ids and names between Android components as a
 * Parcelable, each defaulting to an empty string. writeToParcel writes the fields in a fixed order
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order, so both
 * lists must change together.
 */
package com.drabeza.learning.core.tracking.bundle

import android.os.Parcel
import android.os.Parcelable

data class TrackingParametersBundle constructor(
        val lessonId: String = "",
        val lessonName: String = "",
        val courseId: String = "",
        val categoryId: String = "",
        val courseName: String = "",
        val categoryName: String = ""
) : Parcelable {

    /**
     * Each readString result is asserted non-null with !!, so a null in any slot throws here.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(lessonId)
        dest?.writeString(lessonName)
        dest?.writeString(courseId)
        dest?.writeString(categoryId)
        dest?.writeString(courseName)
        dest?.writeString(categoryName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingParametersBundle> = object : Parcelable.Creator<TrackingParametersBundle> {

            override fun createFromParcel(source: Parcel): TrackingParametersBundle {
                return TrackingParametersBundle(source)
            }

            override fun newArray(size: Int): Array<TrackingParametersBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
