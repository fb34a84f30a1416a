/*
 * Rebuilds an Option from a Parcel through its Parcel constructor and allocates null-filled arrays
 * of the requested size.
 */
package com.drabeza.learning.core.quiz.model

import android.os.Parcel
import android.os.Parcelable

internal class OptionCreator : Parcelable.Creator<Option> {
    override fun createFromParcel(source: Parcel): Option {
        return Option(source)
    }

    override fun newArray(size: Int): Array<Option?> {
        return arrayOfNulls(size)
    }
}
