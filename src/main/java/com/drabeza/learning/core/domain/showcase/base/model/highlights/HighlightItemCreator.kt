/*
 * Rebuilds HighlightItem values from a Parcel through its parcel constructor and gives Android
 * null-filled arrays of the requested size.
 */
package com.drabeza.learning.core.domain.showcase.base.model.highlights

import android.os.Parcel
import android.os.Parcelable

class HighlightItemCreator internal constructor() : Parcelable.Creator<HighlightItem> {

   override fun createFromParcel(source: Parcel): HighlightItem {
      return HighlightItem(source)
   }

   override fun newArray(size: Int): Array<HighlightItem?> {
      return arrayOfNulls(size)
   }
}
