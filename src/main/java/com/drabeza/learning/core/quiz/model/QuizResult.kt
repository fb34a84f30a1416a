/*
 * Holds hit and miss counts, parcelled as two ints in that order.
 */
package com.drabeza.learning.core.quiz.model

import android.os.Parcel
import android.os.Parcelable

data class QuizResult(val hits: Int,
                      val misses: Int) : Parcelable {
    /**
     * Reads hits then misses, matching the write order in writeToParcel; swapping either side
     * would exchange the two counts.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(hits)
        dest?.writeInt(misses)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QuizResult> = QuizResultCreator()
    }
}
