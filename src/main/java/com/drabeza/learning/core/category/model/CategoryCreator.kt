package com.drabeza.learning.core.category.model

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.learning.core.category.Category

/**
 * Rebuilds a Category through its Parcel constructor.
 */
class CategoryCreator : Parcelable.Creator<Category> {
    override fun createFromParcel(source: Parcel): Category {
        return Category(source)
    }

    override fun newArray(size: Int): Array<Category?> {
        return arrayOfNulls(size)
    }
}
