package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * A live lesson of a course. The start is liveTime in the api format and zone; it has started
 * from then until durationSeconds later, and has expired after that.
 */
data class LiveLesson(
    val id: String,
    val title: String,
    val date: String,
    val duration: String,
    val url: String,
    val bannerUrl: String,
    val description: String,
    val timeZone: String,
    val liveTime: String,
    val durationSeconds: Int
) : Parcelable {

    val liveUrl: String
        get() = url

    val hasStarted: Boolean
        get() = System.currentTimeMillis() in startMillis() until endMillis()

    val isExpired: Boolean
        get() = System.currentTimeMillis() >= endMillis()

    private fun startMillis(): Long {
        // The api time format, in the zone the api gives with the lesson.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        format.timeZone = TimeZone.getTimeZone(timeZone)
        return format.parse(liveTime)?.time ?: Long.MAX_VALUE
    }

    private fun endMillis(): Long = startMillis() + durationSeconds * 1000L

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(duration)
        parcel.writeString(url)
        parcel.writeString(bannerUrl)
        parcel.writeString(description)
        parcel.writeString(timeZone)
        parcel.writeString(liveTime)
        parcel.writeInt(durationSeconds)
    }

    override fun describeContents() = 0

    interface LiveLessonListener {
        fun onLiveLesson(liveLesson: LiveLesson)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLesson> = object : Parcelable.Creator<LiveLesson> {
            override fun createFromParcel(source: Parcel) = LiveLesson(source)
            override fun newArray(size: Int) = arrayOfNulls<LiveLesson>(size)
        }
    }
}
