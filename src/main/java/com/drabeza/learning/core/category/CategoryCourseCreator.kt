/*
 * Rebuilds CategoryCourse instances from a Parcel for CREATOR; new arrays start filled with nulls.
 */
package com.drabeza.learning.core.category

import android.os.Parcel
import android.os.Parcelable

internal class CategoryCourseCreator : Parcelable.Creator<CategoryCourse> {
    override fun createFromParcel(source: Parcel) = CategoryCourse(source)
    override fun newArray(size: Int): Array<CategoryCourse?> = arrayOfNulls(size)
}
