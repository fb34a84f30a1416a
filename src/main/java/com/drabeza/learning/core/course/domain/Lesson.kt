/*
 * Holds one course lesson with its book, audio and exercise lists, video, completion state and
 * download flags, and carries it through an Android Parcel. The Parcel constructor rebuilds the
 * lesson through the primary constructor, so the content count is recomputed and never written.
 * writeToParcel and that constructor must keep the same field order and encodings, and each nested
 * list is rebuilt with its element type's CREATOR.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

data class Lesson(
    val id: String,
    val numberInCourse: Int,
    val title: String,
    val description: String,
    val time: String,
    var lessonCompletion: LessonCompletion,
    var lessonBookList: List<LessonBook> = emptyList(),
    var lessonAudioList: List<LessonAudio> = emptyList(),
    var lessonExerciseList: List<LessonExercise> = emptyList(),
    var lessonVideo: LessonVideo,
    val isTrial: Boolean,
    var isActive: Boolean = false,
    var isDownloadComplete: Boolean = false,
    var isDownloadLoading: Boolean = false,
    var downloadProgress: Int = 0
) : Parcelable {

    // Number of content kinds (books, audio, exercises) present, computed once at construction
    val availableContentCount: Int = countNonEmptyLists()
    /**
     * Counts the kinds among books, audio and exercises that have at least one entry; two books,
     * no audio and one exercise give 2, and the video is not counted.
     */
    private fun countNonEmptyLists(): Int {
        var count = 0

        if (hasLessonBooks()) count++
        if (hasLessonAudio()) count++
        if (hasLessonExercises()) count++

        return count
    }

    fun hasLessonAudio(): Boolean =
        lessonAudioList.isNotEmpty()

    fun hasLessonBooks(): Boolean =
        lessonBookList.isNotEmpty()

    fun hasLessonExercises(): Boolean =
        lessonExerciseList.isNotEmpty()

    /**
     * Reads the stored count rather than the live lists, so assigning new lists after construction
     * leaves this result unchanged, unlike the has-methods above.
     */
    fun hasAnyContent(): Boolean =
        availableContentCount > 0

    /**
     * Reads values in exactly the order writeToParcel writes them; a null string or list fails a
     * not-null assertion, and an unknown completion name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        numberInCourse = parcel.readInt(),
        title = parcel.readString()!!,
        description = parcel.readString()!!,
        time = parcel.readString()!!,
        lessonCompletion = LessonCompletion.valueOf(parcel.readString()!!),
        lessonBookList = parcel.createTypedArrayList(LessonBook.CREATOR)!!,
        lessonAudioList = parcel.createTypedArrayList(LessonAudio.CREATOR)!!,
        lessonExerciseList = parcel.createTypedArrayList(LessonExercise.CREATOR)!!,
        lessonVideo = parcel.readParcelable(LessonVideo::class.java.classLoader)!!,
        isTrial = parcel.readByte() != 0.toByte(),
        isActive = parcel.readByte() != 0.toByte(),
        isDownloadComplete = parcel.readByte() != 0.toByte(),
        isDownloadLoading = parcel.readByte() != 0.toByte(),
        downloadProgress = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(numberInCourse)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(time)
        // The enum travels by constant name, so renaming a LessonCompletion constant makes valueOf
        // fail for parcels written under the old name.
        parcel.writeString(lessonCompletion.name)
        parcel.writeTypedList(lessonBookList)
        parcel.writeTypedList(lessonAudioList)
        parcel.writeTypedList(lessonExerciseList)
        parcel.writeParcelable(lessonVideo, flags)
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isTrial) 1 else 0)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isDownloadComplete) 1 else 0)
        parcel.writeByte(if (isDownloadLoading) 1 else 0)
        parcel.writeInt(downloadProgress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lesson> {
        override fun createFromParcel(parcel: Parcel): Lesson {
            return Lesson(parcel)
        }

        override fun newArray(size: Int): Array<Lesson?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Callbacks for lesson events; item-level calls pass the owning lesson along with the item,
     * while cancellation passes only the lesson id.
     */
    interface LessonListener {
        fun onLessonUpdated(lesson: Lesson)
        fun onLessonSelected(lesson: Lesson)
        fun onExerciseUpdated(exercise: LessonExercise, lesson: Lesson)
        fun onAudioUpdated(audio: LessonAudio, lesson: Lesson)
        fun onBookUpdated(book: LessonBook, lesson: Lesson)
        fun onDownloadCancelled(lessonId: String)
        fun onLessonClicked(lesson: Lesson)
        fun onOpenMaterial(lesson: Lesson)
        fun onExerciseClicked(exercise: LessonExercise, lesson: Lesson)
    }
}
