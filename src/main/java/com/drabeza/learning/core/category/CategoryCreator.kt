/*
 * Rebuilds Category instances from a Parcel and makes null-filled arrays for Category.CREATOR.
 */
package com.drabeza.learning.core.category

import android.os.Parcel
import android.os.Parcelable

internal class CategoryCreator : Parcelable.Creator<Category> {
    override fun createFromParcel(source: Parcel) = Category(source)
    override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
}
