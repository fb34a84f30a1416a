/*
 * Parcelable creator for LoggedUser that reads one through its Parcel constructor and returns
 * null-filled arrays of the requested size.
 */
package com.drabeza.learning.core.user.model

import android.os.Parcel
import android.os.Parcelable

class LoggedUserCreator : Parcelable.Creator<LoggedUser> {
  override fun createFromParcel(source: Parcel): LoggedUser {
      return LoggedUser(source)
  }

  override fun newArray(size: Int): Array<LoggedUser?> {
    return arrayOfNulls(size)
  }
}
