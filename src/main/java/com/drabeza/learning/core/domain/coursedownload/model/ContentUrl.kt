/*
 * Parcels where one piece of lesson content is fetched from and stored: an id, base folder,
 * extension, download URL and type. The five strings are written and read in one fixed order, so
 * adding or moving a field means changing both sides.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Structure to store basic inform about lesson download.
 */
data class ContentUrl(
    val id: String?,
    val baseFolder: String?,
    val extension: String,
    val downloadUrl: String?,
    val type: String
) : Parcelable {
  /**
   * Only extension and type are asserted non-null; id, baseFolder and downloadUrl may come back as
   * null.
   */
  constructor(source: Parcel) : this(
      source.readString(),
      source.readString(),
      source.readString()!!,
      source.readString(),
      source.readString()!!
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel?, flags: Int) {
    dest?.writeString(id)
    dest?.writeString(baseFolder)
    dest?.writeString(extension)
    dest?.writeString(downloadUrl)
    dest?.writeString(type)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ContentUrl> = ContentUrlCreator()
  }
}
