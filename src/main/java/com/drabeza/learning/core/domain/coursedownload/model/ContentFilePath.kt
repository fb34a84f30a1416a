/*
 * Makes one content file's id, path, type and cancel flag Parcelable, so it can be passed between
 * Android components. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Structure to store basic inform about lesson download.
 */
data class ContentFilePath(
    val id: String?,
    val filePath: String,
    val type: String,
    val isCanceled: Boolean = false
) : Parcelable {
  /**
   * A null filePath or type read from the Parcel throws. isCanceled is true only when the stored
   * int is exactly 1.
   */
  constructor(source: Parcel) : this(
      source.readString(),
      source.readString()!!,
      source.readString()!!,
      1 == source.readInt()
  )

  /**
   * When dest is null, nothing is written.
   */
  override fun writeToParcel(dest: Parcel?, flags: Int) {
    dest?.writeString(id)
    dest?.writeString(filePath)
    dest?.writeString(type)
    dest?.writeInt((if (isCanceled) 1 else 0))
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ContentFilePath> = ContentFilePathCreator()
  }
}
