/*
 * Response wrapper for the name-saving mutation, holding data or errors.
 */
package com.drabeza.learning.core.data.signup.model

data class DataSavedUserName(
        val data: DataSavedUserNameData?,
        val errors: Any?)
