/*
 * Describes a course with its rating figures, tags, comments, lessons and live lessons, and
 * flattens all of it to and from an Android Parcel. writeToParcel and the Parcel constructor must
 * agree field by field, in both order and type. Nested lists go through each element type's
 * CREATOR, and rebuilding a Course is delegated to CourseCreator, which is exposed as CREATOR.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

data class Course(val id: String,
                  val title: String,
                  val partner: String,
                  val description: String,
                  val workload: Int,
                  val subscribersCount: Int,
                  val mediaRating: Double,
                  val filledRatingStarsCount: Int,
                  val evaluationsNumber: Int,
                  val courseCompletion: Double,
                  val isAddedByUser: Boolean,
                  val tags: List<Tag>,
                  val comments: List<Comment>,
                  val lessons: List<Lesson>,
                  val liveLessons: List<LiveLesson>,
                  val categoryId: String?,
                  val categoryName: String?,
                  val isPremium: Boolean) : Parcelable {

    /**
     * Set once the user's certificate for this course is known; not parceled.
     */
    var certificateId: String? = null

    /**
     * The four leading strings and the four lists are asserted non-null, so a parcel with null in
     * any of them throws a NullPointerException; categoryId and categoryName may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArrayList(Tag.CREATOR)!!,
            parcel.createTypedArrayList(Comment.CREATOR)!!,
            parcel.createTypedArrayList(Lesson.CREATOR)!!,
            parcel.createTypedArrayList(LiveLesson.CREATOR)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(partner)
        parcel.writeString(description)
        parcel.writeInt(workload)
        parcel.writeInt(subscribersCount)
        parcel.writeDouble(mediaRating)
        parcel.writeInt(filledRatingStarsCount)
        parcel.writeInt(evaluationsNumber)
        parcel.writeDouble(courseCompletion)
        // Each boolean travels as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (isAddedByUser) 1 else 0)
        // writeTypedList writes a length followed by each element, which createTypedArrayList in
        // the constructor reads back in the same position.
        parcel.writeTypedList(tags)
        parcel.writeTypedList(comments)
        parcel.writeTypedList(lessons)
        parcel.writeTypedList(liveLessons)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeByte(if (isPremium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = CourseCreator()
    }
}
