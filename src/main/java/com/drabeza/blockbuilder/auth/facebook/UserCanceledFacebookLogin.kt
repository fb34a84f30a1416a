package com.drabeza.blockbuilder.auth.facebook

import com.facebook.FacebookException

/**
 * Exception emitted when the user cancels the Facebook login
 */
class UserCanceledFacebookLogin : FacebookException()
