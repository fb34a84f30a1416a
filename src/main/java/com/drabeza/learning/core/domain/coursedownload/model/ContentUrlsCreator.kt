/*
 * Rebuilds ContentUrls objects from a Parcel through their Parcel constructor and allocates
 * null-filled ContentUrls arrays.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

class ContentUrlsCreator : Parcelable.Creator<ContentUrls> {
  override fun createFromParcel(source: Parcel): ContentUrls = ContentUrls(source)
  override fun newArray(size: Int): Array<ContentUrls?> = arrayOfNulls(size)
}
