/*
 * Holds one course review and makes it Parcelable so it can be passed between Android components.
 * The Parcel constructor reads the fields in exactly the order and types that writeToParcel writes
 * them, and CREATOR rebuilds instances from a parcel.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

data class Comment(val title: String,
                   val description: String,
                   val filledStarsCount: Int,
                   val date: String,
                   val lastRequestCursor: String?) : Parcelable {

    /**
     * title, description and date are read with !!, so a parcel holding null in any of them
     * throws; only lastRequestCursor may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(filledStarsCount)
        parcel.writeString(date)
        parcel.writeString(lastRequestCursor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
