/*
 * Exercise item with an id and url; its companion object serves directly as the CREATOR and
 * rebuilds items through the Parcel constructor.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

data class LessonExercise(
    val id: String,
    var url: String
) : Parcelable {
    /**
     * Both strings must be present, because a null read fails the not-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LessonExercise> {
        override fun createFromParcel(parcel: Parcel): LessonExercise = LessonExercise(parcel)
        override fun newArray(size: Int): Array<LessonExercise?> = arrayOfNulls(size)
    }
}
