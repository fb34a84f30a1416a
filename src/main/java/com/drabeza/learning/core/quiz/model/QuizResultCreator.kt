/*
 * Backs QuizResult.CREATOR: rebuilds a QuizResult through its Parcel constructor and returns
 * null-filled arrays of the requested size.
 */
package com.drabeza.learning.core.quiz.model

import android.os.Parcel
import android.os.Parcelable

internal class QuizResultCreator : Parcelable.Creator<QuizResult> {
    override fun createFromParcel(source: Parcel): QuizResult {
        return QuizResult(source)
    }

    override fun newArray(size: Int): Array<QuizResult?> {
        return arrayOfNulls(size)
    }
}
