/*
 * Holds one course entry of a category and carries it through an Android Parcel. Fields are
 * written and read in one fixed order, with booleans stored as the ints 1 or 0.
 */
package com.drabeza.learning.core.category

import android.os.Parcel
import android.os.Parcelable

data class CategoryCourse(
    val id: String,
    val title: String,
    val imageUrl: String,
    val live: Boolean,
    val duration: String,
    val premium: Boolean,
    val tag: String,
    val progress: Int,
    val starsCount: Float,
    val cursor: String
) : Parcelable {

    /**
     * selected is outside the constructor, so it is not parceled and is ignored by equals,
     * hashCode and copy; a restored instance starts unselected.
     */
    var selected: Boolean = false

    /**
     * Reads must follow writeToParcel's order; swapping the two boolean ints would mix up live and
     * premium without error.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt(),
        source.readString()!!,
        1 == source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readFloat(),
        source.readString()!!
    )


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(id)
        dest?.writeString(title)
        dest?.writeString(imageUrl)
        dest?.writeInt((if (live) 1 else 0))
        dest?.writeString(duration)
        dest?.writeInt((if (premium) 1 else 0))
        dest?.writeString(tag)
        dest?.writeInt(progress)
        dest?.writeFloat(starsCount)
        dest?.writeString(cursor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryCourse> = CategoryCourseCreator()
    }
}
