/*
 * Holds a user's profile and account identifiers and makes them Parcelable by hand. The Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR rebuilds instances.
 */
package com.drabeza.learning.core.user.model

import android.os.Parcel
import android.os.Parcelable

data class LoggedUser (
  val name: String,
  val thumbnail: String,
  val email: String? = null,
  val facebookUserToken: String = "NO_USER_TOKEN",
  val facebookUserId: String = "NO_USER_ID",
  val kiwiAccountId: String = "NO_KIWI_ACCOUNT_ID"
) : Parcelable {

  // kiwiAccountId is parcelled last, after facebookUserId
  constructor(source: Parcel) : this(
      source.readString()!!,
      source.readString()!!,
      source.readString(),
      source.readString()!!,
      source.readString()!!,
      source.readString()!!
  )
  override fun describeContents()  = 0

  /**
   * Writes fields in declaration order, matching the constructor's reads. Only email may be null,
   * since the constructor reads every other slot with !!. A null parcel turns every write into a
   * no-op.
   */
  override fun writeToParcel(parcel: Parcel?, flags: Int): Unit = with(parcel) {
    this?.writeString(name)
    this?.writeString(thumbnail)
    this?.writeString(email)
    this?.writeString(facebookUserToken)
    this?.writeString(facebookUserId)
    this?.writeString(kiwiAccountId)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<LoggedUser> = LoggedUserCreator()
  }
}
