/*
 * Holds the string resource shown when validation fails on an empty name.
 */
package com.drabeza.learning.core.username.presenter

import com.drabeza.learning.core.StringResourceIds

object AccountNameEmptyError {
    val errorResId = StringResourceIds.create_account_empty_error
}
