/*
 * Holds one page of category courses and a flag saying whether more pages exist, and makes it
 * Parcelable. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.drabeza.learning.core.courselist.model

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.learning.core.category.CategoryCourse

data class CourseList(
    val courses : MutableList<CategoryCourse>,
    var hasMoreItems : Boolean
) : Parcelable {

    /**
     * Reads the typed list first, then an int where only 1 means true.
     */
    constructor(source: Parcel) : this(
            source.createTypedArrayList(CategoryCourse.CREATOR)!!,
            1.equals(source.readInt())
            )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // With a null dest nothing is written.
        dest?.writeTypedList(courses)
        dest?.writeInt(if (hasMoreItems) 1 else 0)
    }

    companion object {
        val DEFAULT_HAS_MORE_ITEMS = false

        @JvmField
        val CREATOR : Parcelable.Creator<CourseList>  = CourseListCreator()
    }
}
