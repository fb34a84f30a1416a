/*
 * Answers subscription and SKU queries for the billing module by wrapping blocking and
 * callback-based SDK calls in RxJava Singles. verifyAnySubscriptionActive first checks login, then
 * looks for an ACTIVE or TRIAL subscription in the account's locally stored subscriptions, and
 * fetches them remotely only when none is found. fetchActiveSubscriptionInfo maps that same
 * verification result into an info response. The SKU-group methods return the configured groups
 * either unchanged or narrowed to the SKUs whose carrierId matches the carrier detected for a
 * phone number.
 */
package com.drabeza.blockbuilder.billing.data

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.domain.entities.BillingFetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscriptionActiveResponse
import com.drabeza.blockbuilder.billing.domain.mappers.toBillingFetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiBillingManagement
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponse

import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class SubscriptionManagementImpl(
  private val authModule: AuthModule,
  private val carrierDetector: CarrierDetector,
  private val kiwiBillingManagement: RxKiwiBillingManagement,
  private val kiwiAccountManagement: RxKiwiAccountManagement,
  private val availableSkuGroups: List<BillingConfigurationSkuGroup>
) : BillingModule.SubscriptionManagement {


  /**
   * Returns the first subscription whose status is ACTIVE or TRIAL. Returns null when the set is
   * null or nothing matches. When several subscriptions match, the set's iteration order decides
   * which one is picked.
   */
  private fun findActiveSubscription(subscriptions: Set<Subscription>?): Subscription? {
    return subscriptions?.firstOrNull {
      it.subscriptionStatus == SubscriptionStatus.ACTIVE || it.subscriptionStatus == SubscriptionStatus.TRIAL
    }
  }

  private fun findActiveUnregisteredSubscription(subscriptions: Set<UnregisteredSubscription>?): UnregisteredSubscription? {
    return subscriptions?.firstOrNull { it.shouldBeRestored }
  }

  private fun verifyAnyUserSubscriptionActive(
    singleEmitter: SingleEmitter<BillingSubscriptionActiveResponse>
  ) {

    val activeSubscription = findActiveSubscription(
      kiwiBillingManagement.localSubscriptions)

    val activeUnregisteredSubscription = findActiveUnregisteredSubscription(
      kiwiBillingManagement.unregisteredSubscriptions
    )

    if (activeSubscription != null) {
      kiwiAccountManagement.linkSubscriptionWithAccount(activeSubscription.id).subscribe()
      singleEmitter.onSuccess(
        BillingSubscriptionActiveResponse.ActiveSubscriptionFound(
          activeSubscription))
    } else if (activeUnregisteredSubscription != null) {
      singleEmitter.onSuccess(
        BillingSubscriptionActiveResponse.ActiveUnregisteredSubscriptionFound(
          activeUnregisteredSubscription))
    } else {
      kiwiBillingManagement.fetchSubscriptions().subscribe({
        val fetchedActiveSubscription = findActiveSubscription(it)
        if (fetchedActiveSubscription != null) {
          kiwiAccountManagement.linkSubscriptionWithAccount(fetchedActiveSubscription.id).subscribe()
          singleEmitter.onSuccess(
            BillingSubscriptionActiveResponse.ActiveSubscriptionFound(
              fetchedActiveSubscription))

        } else {
          singleEmitter.onSuccess(BillingSubscriptionActiveResponse.ActiveSubscriptionNotFound())
        }
      },
        {
          singleEmitter.onSuccess(
            BillingSubscriptionActiveResponse.ErrorCheckingSubscriptionStatus())
        })
    }
  }

  /**
   * The local lookup uses blockingGet, so the subscribing thread waits for the stored
   * subscriptions before anything is emitted. The network is used only when no local subscription
   * is active.
   */
  private fun verifyAnyAccountSubscriptionActive(
    singleEmitter: SingleEmitter<BillingSubscriptionActiveResponse>
  ) {

    val activeSubscription = findActiveSubscription(
      kiwiAccountManagement.retrieveLocalAccountSubscriptions().blockingGet())

    if (activeSubscription != null) {
      singleEmitter.onSuccess(BillingSubscriptionActiveResponse.ActiveSubscriptionFound(
        activeSubscription))
    } else {
      // A remotely fetched subscription is emitted without being linked to the account. A fetch
      // error also yields ActiveSubscriptionNotFound, so a failed fetch and an absent subscription
      // produce the same result.
      kiwiAccountManagement.fetchAccountSubscriptions().subscribe({
        val fetchedActiveSubscription = findActiveSubscription(it)
        if (fetchedActiveSubscription != null) {
          singleEmitter.onSuccess(
            BillingSubscriptionActiveResponse.ActiveSubscriptionFound(
              fetchedActiveSubscription))

        } else {
          singleEmitter.onSuccess(BillingSubscriptionActiveResponse.ActiveSubscriptionNotFound())
        }
      },
        {
          singleEmitter.onSuccess(BillingSubscriptionActiveResponse.ActiveSubscriptionNotFound())
        })
    }
  }

  override fun verifyAnySubscriptionActive()
      : Single<BillingSubscriptionActiveResponse> {

    return Single.create<BillingSubscriptionActiveResponse> {

      // The login check runs when the Single is subscribed, and it blocks until it completes. A
      // logged-out user gets ActiveSubscriptionNotFound without any subscription lookup.
      if (authModule.isUserLogged().blockingGet()) {
        verifyAnyAccountSubscriptionActive(it)
      } else {
        it.onSuccess(BillingSubscriptionActiveResponse.ActiveSubscriptionNotFound())
      }

    }
  }

  /**
   * Because this reuses the verification flow, a logged-out user always maps from
   * ActiveSubscriptionNotFound.
   */
  override fun fetchActiveSubscriptionInfo(): Single<BillingFetchActiveSubscriptionInfoResponse> {
    return verifyAnySubscriptionActive()
      .map { it.toBillingFetchActiveSubscriptionInfoResponse() }
  }

  /**
   * Returns every configured group with no carrier filtering.
   */
  override fun getAllAvailableSkuGroups(): Single<List<BillingConfigurationSkuGroup>> {
    return Single.just(availableSkuGroups)
  }

  private fun findCarrier(msisdn: Long): Single<DetectCarrierResponse> {
    // Turns the detector's callback into a Single. The Single succeeds only once onComplete runs,
    // and no error path is wired here.
    return Single.create<DetectCarrierResponse> { singleEmitter ->
      carrierDetector.findCarrier(
        msisdn = msisdn,
        onComplete = {
          singleEmitter.onSuccess(it)
        }
      )
    }
  }

  override fun getAvailableSkuGroupsForCarrier(msisdn: Long):
      Single<List<BillingConfigurationSkuGroup>> {
    return findCarrier(msisdn)
      .map { it.carrierId }
      .map { carrierId ->

        availableSkuGroups.map {
          // Each group is kept, and only its SKUs are filtered. For example, if a group has SKUs
          // for carriers 1 and 2 and the detected carrierId is 2, only the carrier-2 SKUs remain.
          // A group with no matching SKUs, or with null skus, ends up with an empty list rather
          // than being dropped.
          it.copy(skus = it.skus?.filter { sku -> sku.carrierId == carrierId } ?: emptyList())
        }
      }
  }


}
