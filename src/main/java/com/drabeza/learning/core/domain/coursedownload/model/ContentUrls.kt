/*
 * Parcels a download id and a course id together with a list of ContentUrl entries. The two
 * strings are written first and the typed list last, matching the Parcel constructor's read order.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Structure to store basic inform about lesson download.
 */
data class ContentUrls(
    val id: String,
    val courseId: String,
    val urls: List<ContentUrl>
) : Parcelable {
  /**
   * A null id, courseId or list read from the Parcel throws.
   */
  constructor(source: Parcel) : this(
      source.readString()!!,
      source.readString()!!,
      source.createTypedArrayList(ContentUrl.CREATOR)!!
  )

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel?, flags: Int) {
    dest?.writeString(id)
    dest?.writeString(courseId)
    dest?.writeTypedList(urls)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ContentUrls> = ContentUrlsCreator()
  }
}
