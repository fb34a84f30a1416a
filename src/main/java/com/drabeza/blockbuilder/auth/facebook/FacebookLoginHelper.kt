package com.drabeza.blockbuilder.auth.facebook

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Login Singles resolve only once postLoginActivityResult is fed the activity result.
 */
interface FacebookLoginHelper {

  /**
   * Cancelling fails the Single with UserCanceledFacebookLogin.
   */
  fun logInWithPublishPermissions(
      activity: Activity,
      permissions: Collection<String>): Single<LoginResult>

  fun logInWithPublishPermissions(
      fragment: Fragment,
      permissions: Collection<String>): Single<LoginResult>

  fun logInWithReadPermissions(
      activity: Activity,
      permissions: Collection<String>): Single<LoginResult>

  fun logInWithReadPermissions(
      fragment: Fragment,
      permissions: Collection<String>): Single<LoginResult>

  fun logOut(): Completable

  /**
   * Needs to be called inside activity/fragment OnActivityResult
   * returns 'true' if the Facebook SDK has handled the given activity result
   */
  fun postLoginActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
