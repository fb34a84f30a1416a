package com.drabeza.blockbuilder.auth.facebook

import com.facebook.FacebookException

/**
 * Exception emitted when the Facebook SDK reports an error without an exception
 */
class FacebookReturnedNullError : FacebookException(
    "It seems that Facebook SDK is behaving wrongly. Please try to use the most recent version of the SDK or contact our developers."
)
