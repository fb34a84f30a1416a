/*
 * Rebuilds ContentFilePaths objects from a Parcel through their Parcel constructor and supplies
 * null-filled arrays of a requested size.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

class ContentFilePathsCreator : Parcelable.Creator<ContentFilePaths> {
  override fun createFromParcel(source: Parcel): ContentFilePaths = ContentFilePaths(source)
  override fun newArray(size: Int): Array<ContentFilePaths?> = arrayOfNulls(size)
}
