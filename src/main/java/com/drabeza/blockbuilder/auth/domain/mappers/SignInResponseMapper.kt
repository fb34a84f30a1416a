/*
 * Converts an SDK sign-in reply into an AuthSignInResponse holding a response code, the account
 * UUID as text and whether the account has an active or trial subscription. Missing fields get
 * defaults first, and then the status picks the code. The UUID and the subscription flag are
 * passed into every branch, error branches included.
 */
package com.drabeza.blockbuilder.auth.domain.mappers

import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus

fun SignInResponse.toAuthSignInResponse(): AuthSignInResponse {
  // A null status becomes UNKNOWN_ERROR, which has no branch of its own, so it falls to else and
  // gives ERROR_GENERAL.
  val status = signInResultStatus ?: SignInResultStatus.UNKNOWN_ERROR
  // If the profile, its info or the UUID is null, an empty string is used.
  val accountUuid = accountProfile?.accountInfo?.accountUUID?.toString() ?: ""
  val hasActiveSubscription = accountProfile?.hasActiveOrTrialSubscription() ?: false

  return when (status) {
    // Both success statuses map to the same SUCCESS code, whether or not the credential was
    // validated.
    SignInResultStatus.SUCCESS_CREDENTIAL_NOT_VALIDATED, SignInResultStatus.SUCCESS ->
      AuthSignInResponse(
          AuthSignInResponse.ResponseCode.SUCCESS, accountUuid, hasActiveSubscription
      )

    SignInResultStatus.SERVER_ERROR_CONNECTION_FAILURE -> AuthSignInResponse(
        AuthSignInResponse.ResponseCode.ERROR_NETWORK_UNAVAILABLE,
        accountUuid,
        hasActiveSubscription
    )

    SignInResultStatus.SERVER_ERROR_INVALID_CREDENTIAL ->
      AuthSignInResponse(
          AuthSignInResponse.ResponseCode.INVALID_PIN_CODE, accountUuid, hasActiveSubscription
      )

    SignInResultStatus.ERROR_CREDENTIAL_DOES_NOT_EXIST -> AuthSignInResponse(
        AuthSignInResponse.ResponseCode.ACCOUNT_DOES_NOT_EXIST,
        accountUuid,
        hasActiveSubscription
    )

    SignInResultStatus.ERROR_TIMEOUT_WAITING_CREDENTIAL_CONFIRMATION ->
      AuthSignInResponse(
          AuthSignInResponse.ResponseCode.TIMEOUT, accountUuid, hasActiveSubscription
      )

    else -> AuthSignInResponse(
        AuthSignInResponse.ResponseCode.ERROR_GENERAL, accountUuid, hasActiveSubscription
    )
  }
}

/**
 * Returns true if at least one subscription is ACTIVE or TRIAL, and false for a null or empty
 * list. For example, a list with one TRIAL entry among others gives true. The loop does not stop
 * at the first match.
 */
private fun AccountProfile.hasActiveOrTrialSubscription(): Boolean {
  var hasActiveSubscription = false
  this.subscriptions?.apply {
    forEach {
      if (it.subscriptionStatus == SubscriptionStatus.ACTIVE ||
          it.subscriptionStatus == SubscriptionStatus.TRIAL) {
        hasActiveSubscription = true
      }
    }
  }

  return hasActiveSubscription
}
