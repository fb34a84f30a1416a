/*
 * Audio item of a lesson that is written to a Parcel as id then url and read back in that order.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

data class LessonAudio(
    val id: String,
    var url: String
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    /**
     * A null parcel turns both writes into no-ops.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int): Unit = with(parcel) {
        this?.writeString(id)
        this?.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonAudio> = LessonAudioCreator()
    }
}
