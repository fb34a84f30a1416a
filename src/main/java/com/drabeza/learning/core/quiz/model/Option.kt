/*
 * Holds one answer choice of a quiz with its selection and display flags, made Parcelable by
 * writing the answer and three flags as ints and reading them back in the same order.
 */
package com.drabeza.learning.core.quiz.model

import android.os.Parcel
import android.os.Parcelable

data class Option(val answer: String,
                  var selected: Boolean = false,
                  var showRight: Boolean = false,
                  var showWrong: Boolean = false,
                  var showSelected: Boolean = false) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; the int 1 maps to true and any other value to
     * false.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt()
    )

    // showSelected is not parcelled and reads back as false
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(answer)
        dest?.writeInt((if (selected) 1 else 0))
        dest?.writeInt((if (showRight) 1 else 0))
        dest?.writeInt((if (showWrong) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Option> = OptionCreator()
    }
}
