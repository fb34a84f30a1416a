/*
 * Holds one lesson's download choice and carries it between Android components as a Parcelable. It
 * stores the ids, three URLs, a mutable size and selection flag, and the lesson's books, audio and
 * exercises. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. The Boolean travels as 1 or 0. DownloadQuality resolves a quality from either a localized
 * label or a resolution string.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.blockbuilder.core.injection.provideContext
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.course.domain.LessonExercise

data class DownloadLesson(
        val id: String,
        val title: String,
        val downloadUrl: String,
        val lowQualityDownloadUrl: String,
        val highQualityDownloadUrl: String,
        var size: Double = 0.0,
        var isSelected: Boolean = false,
        val lessonBookList: List<LessonBook> = emptyList(),
        val lessonAudioList: List<LessonAudio> = emptyList(),
        val lessonExerciseList: List<LessonExercise> = emptyList()
) : Parcelable {

    /**
     * Reads the ten fields in the same order writeToParcel writes them, so reordering or adding a
     * field on one side shifts every later field. Any null string or list found here throws
     * because of the non-null assertions.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readDouble(),
            source.readInt() == 1,
            source.createTypedArrayList(LessonBook.CREATOR)!!,
            source.createTypedArrayList(LessonAudio.CREATOR)!!,
            source.createTypedArrayList(LessonExercise.CREATOR)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(downloadUrl)
        writeString(lowQualityDownloadUrl)
        writeString(highQualityDownloadUrl)
        writeDouble(size)
        // Written as an int because the constructor reads it back with readInt() == 1, so only 1
        // restores true.
        writeInt((if (isSelected) 1 else 0))
        writeTypedList(lessonBookList)
        writeTypedList(lessonAudioList)
        writeTypedList(lessonExerciseList)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadLesson> = LessonDownloadSizeCreator()
    }

    enum class DownloadQuality(val qualityResId: Int) {
        LOW_QUALITY(StringResourceIds.course_lesson_low_video_quality),
        DEFAULT_QUALITY(StringResourceIds.course_lesson_medium_video_quality),
        HIGH_QUALITY(StringResourceIds.course_lesson_high_video_quality);

        companion object {
            /**
             * Checks each constant's localized string in declaration order and returns the first
             * that equals qualityName exactly. A label from another locale, or any unmatched text,
             * falls back to DEFAULT_QUALITY. A context must be available through provideContext
             * when this runs.
             */
            fun fromLocalizedName(qualityName: String): DownloadQuality {
                for (quality in DownloadQuality.values()) {
                    if (provideContext().getString(quality.qualityResId) == qualityName) {
                        return quality
                    }
                }
                return DEFAULT_QUALITY
            }

            /**
             * Matching is exact: "360p" gives LOW_QUALITY and "720p" gives HIGH_QUALITY. Any other
             * value, such as "480p", "1080p" or "720P", gives DEFAULT_QUALITY.
             */
            fun fromResolution(resolution: String): DownloadQuality = when (resolution) {
                "360p" -> LOW_QUALITY
                "720p" -> HIGH_QUALITY
                else -> DEFAULT_QUALITY
            }
        }
    }
}
