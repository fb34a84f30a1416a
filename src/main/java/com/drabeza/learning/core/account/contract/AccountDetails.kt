package com.drabeza.learning.core.account.contract

/**
 * What a sign-in sends: the email (or Facebook user id), the password (or Facebook user token),
 * and the full name to save on the server, if any.
 */
class AccountDetails(val firstValue: String, val secondValue: String, val fullName: String?)
