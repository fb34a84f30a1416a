/*
 * Rebuilds ContentUrl objects from a Parcel through their Parcel constructor and allocates
 * null-filled ContentUrl arrays.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

class ContentUrlCreator : Parcelable.Creator<ContentUrl> {
  override fun createFromParcel(source: Parcel): ContentUrl = ContentUrl(source)
  override fun newArray(size: Int): Array<ContentUrl?> = arrayOfNulls(size)
}
