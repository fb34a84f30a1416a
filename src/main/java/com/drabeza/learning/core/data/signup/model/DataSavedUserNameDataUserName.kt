/*
 * Holds the saved name returned by the server, possibly null.
 */
package com.drabeza.learning.core.data.signup.model

data class DataSavedUserNameDataUserName(
        val name: String?)
