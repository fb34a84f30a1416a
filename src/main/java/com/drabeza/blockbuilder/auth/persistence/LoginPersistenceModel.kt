package com.drabeza.blockbuilder.auth.persistence

/**
 * The sign-in details kept in the cache under "com.drabeza.components.account": the last phone
 * number typed for a pincode sign-in and the last e-mail, each null until first used.
 */
data class LoginPersistenceModel(
    var msisdnPincode: AccountPersistenceMsisdnPincode?,
    var email: String?
)
