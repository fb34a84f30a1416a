/*
 * Rebuilds a LessonVideo through its Parcel constructor and creates arrays of nulls of the
 * requested size.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

internal class LessonVideoCreator : Parcelable.Creator<LessonVideo> {
    override fun createFromParcel(source: Parcel) = LessonVideo(source)
    override fun newArray(size: Int) = arrayOfNulls<LessonVideo>(size)
}
