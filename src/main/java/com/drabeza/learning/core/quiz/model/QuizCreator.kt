/*
 * Rebuilds a Quiz from a Parcel through its Parcel constructor; newArray returns an array of nulls
 * of the given size.
 */
package com.drabeza.learning.core.quiz.model

import android.os.Parcel
import android.os.Parcelable

internal class QuizCreator : Parcelable.Creator<Quiz> {
    override fun createFromParcel(source: Parcel): Quiz {
        return Quiz(source)
    }

    override fun newArray(size: Int): Array<Quiz?> {
        return arrayOfNulls(size)
    }
}
