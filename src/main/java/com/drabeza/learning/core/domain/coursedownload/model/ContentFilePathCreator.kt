/*
 * Rebuilds ContentFilePath objects from a Parcel through their Parcel constructor and allocates
 * null-filled arrays of a requested size.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

class ContentFilePathCreator : Parcelable.Creator<ContentFilePath> {
    override fun createFromParcel(source: Parcel): ContentFilePath = ContentFilePath(source)
    override fun newArray(size: Int): Array<ContentFilePath?> = arrayOfNulls(size)
}
