/*
 * Rebuilds Course objects through Course's Parcel constructor, and allocates null-filled arrays of
 * the requested size.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

internal class CourseCreator : Parcelable.Creator<Course> {
    override fun createFromParcel(parcel: Parcel): Course {
        return Course(parcel)
    }

    override fun newArray(size: Int): Array<Course?> {
        return arrayOfNulls(size)
    }
}
