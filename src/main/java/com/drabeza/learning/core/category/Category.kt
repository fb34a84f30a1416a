/*
 * Holds a category with its banner, course list, paging cursor and tags, and flattens it into an
 * Android Parcel and back. CategoryCreator calls the Parcel constructor, which must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.drabeza.learning.core.category

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.courselist.model.CourseList

data class Category(
    val id: String,
    val name: String,
    val bannerUrl: String,
    val courseList: CourseList = CourseList(arrayListOf(), true),
    val cursor: String,
    val hasNextPage: Boolean,
    val tags: List<Tag> = listOf()
) : Parcelable {

    /**
     * Each !! throws if the Parcel yields a null string, course list or tag list.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readParcelable<CourseList>(CourseList::class.java.classLoader)!!,
        source.readString()!!,
        1 == source.readInt(),
        source.createTypedArrayList(Tag.CREATOR)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(id)
        dest?.writeString(name)
        dest?.writeString(bannerUrl)
        dest?.writeParcelable(courseList, 0)
        dest?.writeString(cursor)
        // hasNextPage travels as an int and reads back as true only when it equals 1.
        dest?.writeInt((if (hasNextPage) 1 else 0))
        dest?.writeTypedList(tags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }
}
