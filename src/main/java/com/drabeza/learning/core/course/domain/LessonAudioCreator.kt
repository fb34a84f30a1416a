/*
 * Backs LessonAudio.CREATOR, building items from a Parcel and arrays of nulls.
 */
package com.drabeza.learning.core.course.domain

import android.os.Parcel
import android.os.Parcelable

internal class LessonAudioCreator : Parcelable.Creator<LessonAudio> {
    override fun createFromParcel(source: Parcel) = LessonAudio(source)
    override fun newArray(size: Int) = arrayOfNulls<LessonAudio>(size)
}
