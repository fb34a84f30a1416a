/*
 * Parcelable record of a finished course and its category, so it can be passed between Android
 * components.
 */
package com.drabeza.learning.core.certificate.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
data class FinishedCourse(val id: String, val name: String,
                          private val categoryId: String,
                          private val categoryName: String) : Parcelable {

    /**
     * Reads the four strings in the order writeToParcel writes them, and a null string throws.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    /**
     * Write order must match the Parcel constructor, and a null parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel?, flag: Int) {
        parcel?.writeString(id)
        parcel?.writeString(name)
        parcel?.writeString(categoryId)
        parcel?.writeString(categoryName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FinishedCourse> = FinishedCourseCreator()
    }
}
