/*
 * Backs LessonBook.CREATOR, delegating to the Parcel constructor and returning arrays of nulls.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

internal class LessonBookCreator : Parcelable.Creator<LessonBook> {
    override fun createFromParcel(source: Parcel) = LessonBook(source)
    override fun newArray(size: Int) = arrayOfNulls<LessonBook>(size)
}
