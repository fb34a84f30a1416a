/*
 * Holds a quiz question with its text, options and an Int correctAnswer, parcelled in that field
 * order.
 */
package com.drabeza.learning.core.quiz.model

import android.os.Parcel
import android.os.Parcelable

data class Quiz(val text: String,
                val options: List<Option>,
                val correctAnswer: Int) : Parcelable {
    /**
     * Option.CREATOR rebuilds each option, so their showSelected flags come back false; !! throws
     * on a null string or list.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.createTypedArrayList(Option.CREATOR)!!,
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(text)
        dest?.writeTypedList(options)
        dest?.writeInt(correctAnswer)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quiz> = QuizCreator()
    }
}
