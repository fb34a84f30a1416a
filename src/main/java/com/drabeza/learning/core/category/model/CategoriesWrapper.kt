/*
 * Parcelable holder for a possibly null list of Category objects, written as a typed list and read
 * back through Category.CREATOR.
 */
package com.drabeza.learning.core.category.model

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.learning.core.category.Category

data class CategoriesWrapper(val categories: List<Category>?) : Parcelable {
    /**
     * Reads in the same order writeToParcel wrote; a null list written with writeTypedList comes
     * back as null here.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Category.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Category is written through its own writeToParcel, so Category must stay Parcelable
        // for this to work.
        parcel.writeTypedList(categories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoriesWrapper> {
        override fun createFromParcel(parcel: Parcel): CategoriesWrapper {
            return CategoriesWrapper(parcel)
        }

        override fun newArray(size: Int): Array<CategoriesWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
