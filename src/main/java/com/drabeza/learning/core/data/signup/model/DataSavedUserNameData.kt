/*
 * Data payload carrying the saveUserName result, which may be null.
 */
package com.drabeza.learning.core.data.signup.model

data class DataSavedUserNameData(
        val saveUserName: DataSavedUserNameDataUserName?)
