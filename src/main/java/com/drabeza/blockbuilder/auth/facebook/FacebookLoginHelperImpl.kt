/*
 * Wraps the Facebook LoginManager's callback-based login in RxJava Singles. Each login call first
 * tears down the previous callback, then registers a fresh CallbackManager and a LoginCallback
 * that feeds a PublishSubject. The login itself starts only when the Single is subscribed. The
 * host must forward onActivityResult to postLoginActivityResult, which hands the result to the
 * CallbackManager and then clears both. State lives in this singleton, so a new login call ends
 * any pending one.
 */
package com.drabeza.blockbuilder.auth.facebook

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

object FacebookLoginHelperImpl : FacebookLoginHelper {

  private val loginManager: LoginManager by lazy {
    LoginManager.getInstance()
  }

  /**
   * Both fields are set together in wrapLoginManagerMethodWithSingle and nulled together in
   * clearCallback.
   */
  private var loginCallback: LoginCallback? = null
  private var callbackManager: CallbackManager? = null

  private fun clearCallback() {
    // Completing the old subject ends a still-pending Single from an earlier call. With no item
    // emitted, singleOrError delivers NoSuchElementException to that subscriber.
    loginCallback?.finish()
    callbackManager?.let { loginManager.unregisterCallback(it) }
    loginCallback = null
    callbackManager = null
  }

  private fun wrapLoginManagerMethodWithSingle(
    loginManagerMethod: (LoginManager) -> Unit
  ): Single<LoginResult> {

    clearCallback()

    val publishSubject = PublishSubject.create<LoginResult>()
    loginCallback = LoginCallback(publishSubject)
    callbackManager = CallbackManager.Factory.create()

    loginManager.registerCallback(callbackManager, loginCallback)

    // calling doOnSubscribe to guarantee that the loginMethod will run even if the Single is created then subscribed in a different time
    return publishSubject
        .doOnSubscribe {
          loginManagerMethod(loginManager)
        }
        .singleOrError()
  }

  override fun logInWithPublishPermissions(
      activity: Activity,
      permissions: Collection<String>
  ): Single<LoginResult> =
      wrapLoginManagerMethodWithSingle {
        it.logInWithPublishPermissions(activity, permissions)
      }

  override fun logInWithPublishPermissions(
      fragment: Fragment,
      permissions: Collection<String>
  ): Single<LoginResult> =
      wrapLoginManagerMethodWithSingle {
        it.logInWithPublishPermissions(fragment, permissions)
      }

  override fun logInWithReadPermissions(
      activity: Activity,
      permissions: Collection<String>
  ): Single<LoginResult> =
      wrapLoginManagerMethodWithSingle {
        it.logInWithReadPermissions(activity, permissions)
      }

  override fun logInWithReadPermissions(
      fragment: Fragment,
      permissions: Collection<String>
  ): Single<LoginResult> =
      wrapLoginManagerMethodWithSingle {
        it.logInWithReadPermissions(fragment, permissions)
      }

  override fun logOut(): Completable {
    return Completable.fromAction {
      loginManager.logOut()
    }
  }

  override fun postLoginActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ): Boolean {
    // Returns false when no login is pending. Otherwise the callbacks are cleared once the
    // CallbackManager has seen the result, whether it returned true or false.
    return callbackManager
        ?.onActivityResult(requestCode, resultCode, data)
        ?.also { clearCallback() }
        ?: false
  }

  private class LoginCallback(private val publishSubject: PublishSubject<LoginResult>) :
      FacebookCallback<LoginResult> {
    fun finish() {
      publishSubject.onComplete()
    }

    override fun onCancel() {
      // A cancel reaches subscribers as an error, not as an empty result.
      publishSubject.onError(UserCanceledFacebookLogin())
    }

    override fun onError(error: FacebookException?) {
      publishSubject.onError(error ?: FacebookReturnedNullError())
    }

    override fun onSuccess(result: LoginResult?) {
      // A null result completes the subject with no item, so the Single fails with
      // NoSuchElementException.
      result?.let { publishSubject.onNext(it) }
      publishSubject.onComplete()
    }
  }
}
