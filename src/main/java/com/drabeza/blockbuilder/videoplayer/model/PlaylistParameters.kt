/*
 * Makes a playlist configuration Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in exactly that order, handing each video to VideoParameters' own parcel
 * code. The two sides must change together, because adding or reordering a field on one side
 * shifts every later read.
 */
package com.drabeza.blockbuilder.videoplayer.model

import android.os.Parcel
import android.os.Parcelable

data class PlaylistParameters(
    val playNextText: String,
    val autoplay: Boolean,
    val counterTimeInMillis: Long,
    val videos: List<VideoParameters>,
    val initialPosition: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistParameters> =
            object : Parcelable.Creator<PlaylistParameters> {
                override fun newArray(size: Int): Array<PlaylistParameters?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(inParcel: Parcel): PlaylistParameters {
                    val playNextText = inParcel.readString()
                    // The Boolean is written as 1 or 0, and any non-zero value reads back as true.
                    val autoplay = inParcel.readInt() != 0
                    val counterTimeInMillis = inParcel.readLong()
                    val videos = mutableListOf<VideoParameters>()
                    // Reads the count prefix once, then reads that many videos; a count of zero
                    // gives an empty list.
                    repeat((0 until inParcel.readInt()).count()) {
                        videos.add(VideoParameters.CREATOR.createFromParcel(inParcel))
                    }
                    // Read last because writeToParcel writes it after all the videos.
                    val initialPosition = inParcel.readInt()

                    return PlaylistParameters(
                            playNextText, autoplay, counterTimeInMillis, videos, initialPosition
                    )
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(playNextText)
        outParcel.writeInt(if (autoplay) 1 else 0)
        outParcel.writeLong(counterTimeInMillis)
        outParcel.writeInt(videos.size)
        videos.forEach { it.writeToParcel(outParcel, 0) }
        outParcel.writeInt(initialPosition)
    }
}
