/*
 * Parcelable creator installed as ShowcaseCategory's CREATOR; it reads back the single nested
 * Category parcelable.
 */
package com.drabeza.learning.core.category.model

import android.os.Parcel
import android.os.Parcelable
import com.drabeza.learning.core.category.Category

/**
 * Rebuilds a ShowcaseCategory from the Category that its writeToParcel wrote.
 */
class CategoryCreator : Parcelable.Creator<ShowcaseCategory> {
    override fun createFromParcel(source: Parcel): ShowcaseCategory {
        // The double-bang throws if the parcel holds a null parcelable instead of a Category.
        return ShowcaseCategory(source.readParcelable(Category::class.java.classLoader)!!)
    }

    override fun newArray(size: Int): Array<ShowcaseCategory?> {
        return arrayOfNulls(size)
    }
}
