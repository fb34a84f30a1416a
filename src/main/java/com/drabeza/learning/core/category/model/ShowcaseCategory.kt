/*
 * Parcelable wrapper around one Category that parcels only that Category and relies on
 * CategoryCreator to unwrap it.
 */
package com.drabeza.learning.core.category.model

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.learning.core.category.Category

data class ShowcaseCategory(val category: Category) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowcaseCategory> = CategoryCreator()
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeParcelable(category, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
