/*
 * Holds one highlight's id, title, description, image URL, URI and live flag, and lets Android
 * pass it between components as a Parcel. The parcel constructor must read the fields in the same
 * order writeToParcel writes them.
 */
package com.drabeza.learning.core.domain.showcase.base.model.highlights

import android.os.Parcel
import android.os.Parcelable

data class HighlightItem(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val uri: String,
    val live: Boolean
) : Parcelable {

    /**
     * Every string must be non-null in the parcel, or the !! check throws; only a stored 1 reads
     * back as live.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(id)
        parcel?.writeString(title)
        parcel?.writeString(description)
        parcel?.writeString(imageUrl)
        parcel?.writeString(uri)
        // Live is stored as 1 or 0 because the parcel constructor rebuilds it by comparing the int
        // with 1.
        parcel?.writeInt(if (live) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightItem> = HighlightItemCreator()
    }
}
