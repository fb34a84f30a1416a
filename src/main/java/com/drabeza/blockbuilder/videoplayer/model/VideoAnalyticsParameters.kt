/*
 * Parcels the streaming flag and a string map of custom analytics parameters. The map goes out as
 * its size followed by alternating key and value strings, and CREATOR rebuilds it in the same
 * order.
 */
package com.drabeza.blockbuilder.videoplayer.model

import android.os.Parcel
import android.os.Parcelable

data class VideoAnalyticsParameters(
    val streaming: Boolean,
    val customParams: Map<String, String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoAnalyticsParameters> =
            object : Parcelable.Creator<VideoAnalyticsParameters> {
                override fun newArray(size: Int): Array<VideoAnalyticsParameters?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(inParcel: Parcel): VideoAnalyticsParameters {
                    val streaming = inParcel.readInt() != 0
                    val customParams = mutableMapOf<String, String>()
                    // The size is read once, then each pass reads a key and then its value,
                    // matching writeToParcel. An empty map was written as 0 and reads back empty.
                    repeat((0 until inParcel.readInt()).count()) {
                        customParams[inParcel.readString()] = inParcel.readString()
                    }

                    return VideoAnalyticsParameters(streaming, customParams)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(if (streaming) 1 else 0)
        outParcel.writeInt(customParams.size)
        // Entries are written in the map's iteration order, and mutableMapOf keeps insertion
        // order, so the rebuilt map iterates the same way.
        customParams.forEach {
            outParcel.writeString(it.key)
            outParcel.writeString(it.value)
        }
    }
}
