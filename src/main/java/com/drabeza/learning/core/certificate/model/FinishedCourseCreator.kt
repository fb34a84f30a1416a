/*
 * Android Parcel creator that rebuilds FinishedCourse through its Parcel constructor and returns
 * arrays filled with null.
 */
package com.drabeza.learning.core.certificate.model

import android.os.Parcel
import android.os.Parcelable

class FinishedCourseCreator internal constructor() : Parcelable.Creator<FinishedCourse> {

    override fun createFromParcel(source: Parcel): FinishedCourse = FinishedCourse(source)

    override fun newArray(size: Int): Array<FinishedCourse?> = arrayOfNulls(size)

}
