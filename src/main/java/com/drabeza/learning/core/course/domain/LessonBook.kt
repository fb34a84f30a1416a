/*
 * Book item holding an id, title and url, which writeToParcel writes in that order and the Parcel
 * constructor reads in the same order.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

data class LessonBook(
    val id: String,
    val title: String,
    var url: String
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int): Unit = with(parcel) {
        this?.writeString(id)
        this?.writeString(title)
        this?.writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonBook> = LessonBookCreator()
    }
}
