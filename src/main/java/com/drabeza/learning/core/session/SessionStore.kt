/*
 * Defines storage for the logged-in user, the login flags, an account id and a first-launch
 * marker; isLoggedIn defaults to true in saveSession.
 */
package com.drabeza.learning.core.session

import com.drabeza.learning.core.user.model.LoggedUser

interface SessionStore {
    fun saveSession(loggedUser : LoggedUser, isLoggedIn: Boolean = true, loggedWithFacebook:Boolean)
    fun saveKiwiAccountId(kiwiAccountId:String)
    fun isLoggedIn(): Boolean
    fun getLoggedUser(): LoggedUser?
    fun clear()
    fun isFirstOpened() : Boolean
    fun markFirstOpened()
}
