/*
 * Signs a user in through the Kiwi SDK, by email and password or by Facebook token, and reports
 * the outcome as an RxJava Observable of SignInResultStatus. On a successful status it fetches the
 * account context and writes learningUserData back to it. It then fetches the context again to
 * read the stored name, saves a LoggedUser to SessionStore and the account id on
 * LearningServerAPIBuilder. Optionally it then saves the full name on the learning server and
 * checks the name the server returns. SDK calls block on get() inside Observable.create, so the
 * work runs on whichever thread subscribes.
 */
package com.drabeza.learning.core.data.signin.repository

import android.util.Log
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus
import com.drabeza.kiwi.sdk.api.model.user.UserProfile
import com.drabeza.learning.core.data.base.DataGeneralException
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.signup.query.SaveUserNameQuery
import com.drabeza.learning.core.account.contract.AccountContract
import com.drabeza.learning.core.account.contract.AccountDetails
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.user.model.LoggedUser
import rx.Observable
import rx.Subscriber

/**
 * The two public sign-in methods differ only in the withFacebookUserToken flag they pass to
 * signIn. sessionUser is written by both saveUserLocally and mockAndSaveUserLocally.
 */
class SignInDataRepository(val kiwiSDK: KiwiSDK, val sessionUser: SessionStore) :
    AccountContract {

    companion object {
        val TAG: String = SignInDataRepository::class.java.simpleName

        // Stores a fixed mock user as the current session
        fun mockAndSaveUserLocally(sessionUser: SessionStore) {
            Log.i(TAG, "Mocking user login")
            val mockUser = LoggedUser(
                name = "Carl Johnson",
                thumbnail = "",
                email = "carl.johnson.learning@example.com",
                kiwiAccountId = "00000000-0000-0000-0000-000000000330"
            )
            // The account id is set on the builder before the session is saved, the same order
            // saveUserLocally follows; the session is saved as not logged in and not via Facebook.
            LearningServerAPIBuilder.kiwiAccountId = mockUser.kiwiAccountId
            sessionUser.saveSession(mockUser, isLoggedIn = false, loggedWithFacebook = false)
        }
    }

    private fun saveRemainingUserProperties(account: AccountDetails): Observable<Boolean> {
        // Emits true once the context has been written, false if the fetch fails, and an error if
        // writing throws.
        return Observable.create<Boolean> {
            kiwiSDK.account().fetchAccountContext(object : FetchAccountContextListener {
                override fun onError(response: FetchAccountResponse?) {
                    it.onNext(false)
                }

                override fun onSuccess(map: Map<String, Map<String, String>>?) {
                    try {
                        putAccountInfoOnSharedSettings(map, account)
                        it.onNext(true)
                    } catch (e: Exception) {
                        it.onError(e)
                    }
                }
            })
        }
    }

    private fun putAccountInfoOnSharedSettings(accountContextResponse: Map<String, Map<String, String>>?, account: AccountDetails): UpdateAccountContextResponse {
        if (accountContextResponse == null) {
            val accountContext = HashMap<String, Map<String, String>>()
            val userMap = HashMap<String, String>()
            userMap["name"] = account.fullName.orEmpty()
            userMap["email"] = account.firstValue
            userMap["isOnboarding"] = "false"
            accountContext["learningUserData"] = userMap
            return kiwiSDK
                .account().updateAccountContext(accountContext).get()
        }
        // The cast gives null when the key is absent, and then the exception at the end is thrown.
        // A value that is not a HashMap throws ClassCastException, which
        // saveRemainingUserProperties passes on through onError.
        val userMap = accountContextResponse["learningUserData"] as HashMap<String, String>?
        if (userMap != null) {
            // An existing context keeps its stored name; only email and the onboarding flag are
            // overwritten in place.
            userMap["email"] = account.firstValue
            userMap["isOnboarding"] = "false"
            return kiwiSDK
                .account().updateAccountContext(accountContextResponse).get()
        }
        throw DataGeneralException("$TAG: Unable to save user data on Account Context.")
    }

    private fun saveUserLocally(account: AccountDetails, name: String?, accountUuid: String, withFacebookUserToken: Boolean) {
        Log.e(TAG, "Saving user locally")


        // Both branches build the same LoggedUser; only the isLoggedIn flag differs. A null or
        // empty name, such as one written by the null-context path with no fullName, saves
        // isLoggedIn = false, while any non-empty name saves true.
        if (name.isNullOrEmpty()) {   //New user
            val sessionUserInfo = LoggedUser(
                name = name ?: "",
                thumbnail = "",
                email = account.firstValue,
                kiwiAccountId = accountUuid
            )
            LearningServerAPIBuilder.kiwiAccountId = sessionUserInfo.kiwiAccountId
            sessionUser.saveSession(sessionUserInfo, false, withFacebookUserToken)
        } else {
            val sessionUser = LoggedUser(
                name = name ?: "",
                thumbnail = "",
                email = account.firstValue,
                kiwiAccountId = accountUuid
            )
            LearningServerAPIBuilder.kiwiAccountId = sessionUser.kiwiAccountId
            this.sessionUser.saveSession(sessionUser, true, withFacebookUserToken)
        }
    }

    private fun saveUserNameOnServer(userName: String?, signInResultStatus: SignInResultStatus, subscriber: Subscriber<in SignInResultStatus>) {
        // With no name to save, the sign-in status is passed through unchanged.
        if (userName == null) {
            subscriber.onNext(signInResultStatus)
            subscriber.onCompleted()
        } else {
            val canNotSaveNameException = DataGeneralException("Error while saving user name on server")
            try {

                // The request runs synchronously on the current thread. A null body, data or
                // saveUserName makes the !! checks below throw, which the catch turns into
                // onError.
                val dataSavedUserName = LearningServerAPIBuilder().build().saveUserName(SaveUserNameQuery(userName)).execute().body()

                // The save only counts when the server returns exactly the name sent; sending
                // "Ann" and getting back "ann" is reported as an error.
                if (dataSavedUserName!!.data!!.saveUserName!!.name == userName) {
                    subscriber.onNext(signInResultStatus)
                    subscriber.onCompleted()
                } else {
                    subscriber.onError(canNotSaveNameException)
                }

            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    private fun signIn(account: AccountDetails, withFacebookUserToken: Boolean, shouldSaveUserNameOnServer: Boolean, userProfile: UserProfile?) :Observable<SignInResultStatus>{
        return Observable.create<SignInResultStatus> { subscriber ->
            try {
                Log.i(TAG, "Starting sign in")
                val signInResponse: SignInResponse

                // For Facebook sign-in, secondValue carries the token; for email sign-in,
                // firstValue is the email and secondValue the password.
                if (withFacebookUserToken) {
                    signInResponse = kiwiSDK.auth().signInWithFacebookToken(account.secondValue).get()
                } else {
                    signInResponse = kiwiSDK.auth().signInWithEmailAndPassword(account.firstValue, account.secondValue).get()
                }
                // Only these two statuses go on to the context steps. Any other status is emitted
                // as a normal value followed by onCompleted, not as an error.
                if (signInResponse.signInResultStatus == SignInResultStatus.SUCCESS || signInResponse.signInResultStatus == SignInResultStatus.SUCCESS_WITHOUT_CREDENTIALS) {
                    Log.i(TAG, "SignIn successfully!")
                    saveRemainingUserProperties(account).subscribe(object : BaseSubscriber<Boolean>() {
                        override fun onError(e: Throwable?) {
                            subscriber.onError(e)
                        }

                        // The flag is not read, so the flow goes on even when the first fetch
                        // emitted false. The context is fetched again so that the name comes from
                        // what is stored, not from AccountDetails.
                        override fun onNext(isSignedIn: Boolean) {
                            kiwiSDK.account().fetchAccountContext(object : FetchAccountContextListener {
                                override fun onError(response: FetchAccountResponse?) {
                                    subscriber.onError(Exception("Failed to fetch shared settings"))
                                }

                                override fun onSuccess(map: Map<String, Map<String, String>>?) {
                                    Log.i(TAG, "Success while fetching account context | before saving locally")
                                    if (map == null) {
                                        subscriber.onError(NullPointerException("Retrieved account context is null"))
                                        return
                                    }
                                    val learningUserDataMap: Map<String, String> = map["learningUserData"] ?: run {
                                        subscriber.onError(DataGeneralException("$TAG: Retrieved account context has no user data."))
                                        return
                                    }
                                    val name: String? = learningUserDataMap["name"]

                                    // The account UUID comes from the sign-in response, not from
                                    // the account context.
                                    val accountUuid = signInResponse.accountProfile.accountInfo.accountUUID.toString()
                                    saveUserLocally(account, name, accountUuid, withFacebookUserToken)
                                    // In this branch saveUserNameOnServer is the one that
                                    // completes or fails the subscriber.
                                    if (shouldSaveUserNameOnServer) {
                                        saveUserNameOnServer(account.fullName, signInResponse.signInResultStatus, subscriber)
                                    } else {
                                        subscriber.onNext(signInResponse.signInResultStatus)
                                        subscriber.onCompleted()
                                    }
                                }
                            })
                        }
                    })

                } else {
                    Log.i(TAG, "Failed to SignIn!")
                    subscriber.onNext(signInResponse.signInResultStatus)
                    subscriber.onCompleted()
                }
            } catch (e: Exception) {
                // Catches exceptions thrown synchronously, for example by the blocking get()
                // sign-in calls; errors reported through the listener callbacks are passed on
                // within those callbacks.
                subscriber.onError(e)
            }
        }
    }

    /**
     * Passes false so that signIn uses the email and password held in the account.
     */
    override fun signInWithEmailAndPassword(account: AccountDetails, shouldSaveUserNameOnServer: Boolean, userProfile: UserProfile?): Observable<SignInResultStatus> {
        return signIn(account, false, shouldSaveUserNameOnServer, userProfile)
    }

    /**
     * Passes true so that signIn reads the Facebook token from account.secondValue.
     */
    override fun signInWithFacebook(account: AccountDetails, shouldSaveUserNameOnServer: Boolean, userProfile: UserProfile?): Observable<SignInResultStatus> {
        return signIn(account, true, shouldSaveUserNameOnServer, userProfile)
    }

}
