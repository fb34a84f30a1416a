package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

internal class TagCreator : Parcelable.Creator<Tag> {
    override fun createFromParcel(source: Parcel) = Tag(source)
    override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
}
