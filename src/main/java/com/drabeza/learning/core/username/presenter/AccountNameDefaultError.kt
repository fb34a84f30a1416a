/*
 * Holds the string resource shown when a non-empty name fails validation.
 */
package com.drabeza.learning.core.username.presenter

import com.drabeza.learning.core.StringResourceIds

object AccountNameDefaultError {
    val errorResId = StringResourceIds.create_account_name_default_error
}
