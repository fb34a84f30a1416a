/*
 * Persists the session in a private SharedPreferences file, storing the user as Gson JSON and the
 * login, Facebook and first-open states as booleans. Writes go through apply, so they are saved
 * asynchronously. With a null context prefs is null, so every write is skipped and every read
 * returns its default.
 */
package com.drabeza.learning.core.session

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.user.model.LoggedUser

class SharedPrefsSessionStore(context: Context?) :
    SessionStore {

    companion object {
        private const val LOGGED_USER_KEY = "LOGGED_USER_MSISDN"
        private const val IS_LOGGED_IN_KEY = "IS_LOGGED_IN_MSISDN"
        private const val IS_LOGGED_WITH_FACEBOOK_KEY = "LOGGED_WITH_FACEBOOK_MSISDN"
        private const val IS_FIRST_OPENED_KEY = "IS_FIRST_OPENED"
    }

    private val prefs = context?.getSharedPreferences("SessionPrefs", Context.MODE_PRIVATE)
    private val gson = GsonBuilder().create()

    override fun saveSession(loggedUser: LoggedUser, isLoggedIn: Boolean, loggedWithFacebook:Boolean) {
        // Puts the user and both flags into a single edit so they are saved together.
        prefs?.edit()?.apply {
            putString(LOGGED_USER_KEY, gson.toJson(loggedUser))
            putBoolean(IS_LOGGED_IN_KEY, isLoggedIn)
            putBoolean(IS_LOGGED_WITH_FACEBOOK_KEY, loggedWithFacebook)

        }?.apply()
    }

    override fun isLoggedIn(): Boolean {
        return prefs?.getBoolean(IS_LOGGED_IN_KEY, false) ?: false
    }

    override fun getLoggedUser(): LoggedUser? {

        val loggedUserJson = prefs?.getString(LOGGED_USER_KEY, null)

        // A null result covers both a missing key and missing prefs; otherwise the stored JSON is
        // parsed back into a LoggedUser.
        if (loggedUserJson == null) {
            Log.i(TAG, "Trying to get getLoggedUser from SessionUser, but loggedUser is null.")
            return null
        } else {
            return gson.fromJson(loggedUserJson, LoggedUser::class.java)
        }
    }

    override fun clear() {
        // Removes every key, including the first-open marker, so isFirstOpened returns true again
        // afterwards.
        prefs?.edit()?.apply {
            clear()
        }?.apply()
    }

    override fun isFirstOpened(): Boolean {
        // Stays true until markFirstOpened writes false.
        return prefs?.getBoolean(IS_FIRST_OPENED_KEY, true) ?: true
    }

    /**
     * Changes only the two flags and leaves the stored user as it is.
     */
    fun saveLoginState(isLoggedIn:Boolean, loggedWithFacebook:Boolean) {
        prefs?.edit()?.apply {
            putBoolean(IS_LOGGED_IN_KEY, isLoggedIn)
            putBoolean(IS_LOGGED_WITH_FACEBOOK_KEY, loggedWithFacebook)
        }?.apply()
    }

    override fun markFirstOpened() {
        prefs?.edit()?.apply {
            putBoolean(IS_FIRST_OPENED_KEY, false)
        }?.apply()
    }

    override fun saveKiwiAccountId(kiwiAccountId: String) {
        Log.i(TAG, "Saving user locally")
        saveLoginState(true, false)
        // Builds a user with empty strings, a fixed token text and the given account id.
        val user = LoggedUser("", "", "", "NO_USER_TOKEN", kiwiAccountId = kiwiAccountId)
        // Sets the static builder field even when prefs is null.
        LearningServerAPIBuilder.kiwiAccountId = kiwiAccountId
        // Writes the login flags a second time, with isLoggedIn taking its default of true.
        saveSession(user, loggedWithFacebook = false)
    }
}
