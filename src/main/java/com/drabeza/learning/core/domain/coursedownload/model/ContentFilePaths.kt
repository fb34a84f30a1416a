/*
 * Parcels a lesson id together with its list of ContentFilePath entries. The id is written first
 * and the typed list second, and the Parcel constructor reads them back in that same order.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Structure to store basic inform about downloaded content files.
 */
data class ContentFilePaths(
    val lessonId : String,
    val downloadedFilesPathList: List<ContentFilePath>
) : Parcelable {
  /**
   * Both reads use !!, so a missing id or list makes unparcelling throw.
   */
  constructor(source: Parcel) : this(
      source.readString()!!,
      source.createTypedArrayList(ContentFilePath.CREATOR)!!
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel?, flags: Int) {
    dest?.writeString(lessonId)
    dest?.writeTypedList(downloadedFilesPathList)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ContentFilePaths> = ContentFilePathsCreator()
  }
}
