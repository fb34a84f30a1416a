/*
 * Rebuilds DownloadLesson objects from a Parcel through DownloadLesson's Parcel constructor and
 * allocates null-filled DownloadLesson arrays.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.os.Parcel
import android.os.Parcelable

class LessonDownloadSizeCreator : Parcelable.Creator<DownloadLesson> {
  override fun createFromParcel(source: Parcel): DownloadLesson = DownloadLesson(source)
  override fun newArray(size: Int): Array<DownloadLesson?> = arrayOfNulls(size)
}
