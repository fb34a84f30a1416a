package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * A course tag, used by the category filters.
 */
data class Tag(
    val id: String,
    val name: String
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel) = Tag(source)
            override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
        }
    }
}
