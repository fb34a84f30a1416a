package com.drabeza.blockbuilder.auth.persistence

/**
 * The phone number of a pincode sign-in, as kept in [LoginPersistenceModel].
 */
data class AccountPersistenceMsisdnPincode(val msisdn: Long)
