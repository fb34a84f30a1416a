/*
 * Rebuilds CourseList instances through their parcel constructor and supplies empty arrays of
 * them; CourseList exposes it as its CREATOR.
 */
package com.drabeza.learning.core.courselist.model

import android.os.Parcel
import android.os.Parcelable

class CourseListCreator : Parcelable.Creator<CourseList> {
    override fun createFromParcel(source: Parcel): CourseList {
        return CourseList(source)
    }

    override fun newArray(size: Int): Array<CourseList?> {
        return arrayOfNulls(size)
    }
}
