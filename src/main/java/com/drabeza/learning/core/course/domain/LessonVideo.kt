package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * The video of a lesson: the main url plus the low and high quality ones, which may be empty.
 */
data class LessonVideo(
    val id: String,
    val title: String,
    val bannerUrl: String,
    var url: String,
    var lowUrl: String,
    var highUrl: String
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(bannerUrl)
        parcel.writeString(url)
        parcel.writeString(lowUrl)
        parcel.writeString(highUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonVideo> = LessonVideoCreator()
    }
}
