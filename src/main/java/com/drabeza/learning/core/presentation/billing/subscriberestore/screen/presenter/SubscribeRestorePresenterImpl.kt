/*
 * Drives the subscribe/restore screen. It switches the view between modes, validates the entered
 * phone, and starts the Google Play subscribe or restore use cases. The Google Play subscribers
 * receive this presenter, and its onProcessing and onSubscriptionResult overrides start a local
 * activation. ActivateSubscriptionLocallySubscriber then reports that activation's outcome to the
 * view. Each use case call returns a subscription that is added to the inherited subscriptions
 * holder.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.screen.presenter

import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.account.AccountPhoneUpdater
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreGooglePlayUseCase
import com.drabeza.learning.core.billing.usecase.RestoreWithGooglePlayUseCase
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.subscriber.ActivateSubscriptionLocallySubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.googleplay.SubscribeRestoreWithGooglePlaySubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.googleplay.SubscribeWithGooglePlaySubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.screen.SubscribeRestorePresenter
import com.drabeza.learning.core.presentation.billing.subscriberestore.screen.SubscribeRestoreView

/**
 * Every asynchronous call is added to subscriptions from BasePresenter2.
 */
class SubscribeRestorePresenterImpl(val view: SubscribeRestoreView,
                                    private val subscribeWithGooglePlayInteractor: RestoreWithGooglePlayUseCase,
                                    private val restoreWithGooglePlayInteractor: RestoreGooglePlayUseCase,
                                    private val activateSubscriptionLocallyInteractor: BillingActivateSubscriptionUseCase,
                                    val msisdnFromLocalAccountFetcher: MsisdnFetcher,
                                    private val updatePhoneKiwiAccountInteractor: AccountPhoneUpdater)
    : BasePresenter2(), SubscribeRestorePresenter {


    // region Private methods
    private fun subscribeToPurchase() {
        // The subscribe path calls RestoreWithGooglePlayUseCase with 15 and reports through
        // SubscribeWithGooglePlaySubscriber, which is given this presenter.
        subscriptions.add(subscribeWithGooglePlayInteractor.restoreWithGooglePlay(15,
                SubscribeWithGooglePlaySubscriber(view, this)))
    }
    // endregion

    // region SubscriptionActivationStatusListener
    override fun onProcessing() {
        // While the purchase is still processing, activateForOneDay is used instead of the full
        // activate call made in onSubscriptionResult.
        subscriptions.add(activateSubscriptionLocallyInteractor.activateForOneDay(ActivateSubscriptionLocallySubscriber(view)))
    }

    override fun onSubscriptionResult(result: SubscriptionResult?) {
        // A null result starts no activation and sends nothing to the view.
        result?.let {
            subscriptions.add(activateSubscriptionLocallyInteractor.activate(result.subscription, ActivateSubscriptionLocallySubscriber(view)))
        }
    }
    // endregion

    /**
     * If this method is invoked with a `null` parameter the presenter throws a `InvalidArgumentException`
     */
    override fun setSubscribeMode(subscribe: Boolean?) {
        if (subscribe == null) {
            throw InvalidArgumentException("Is subscribe cannot be null")
        }

        // On every non-null call, initialize runs before the mode-specific view call.
        view.initialize()

        if (subscribe) {
            view.showSubscribeMode()
        } else {
            view.showRestoreMode()
        }
    }

    override fun onSkuSelected(sku: String) {
        view.showPurchase(sku)
    }

    override fun onPhoneNumberEntered(phoneNumberWithDdd: String) {
        // For example, "11987654321" passes only if "11" matches the two-digit pattern and the
        // rest matches the phone pattern. Otherwise the view shows the invalid-phone message and
        // no request starts.
        if (msisdnFromLocalAccountFetcher.isValidMsisdn(phoneNumberWithDdd)) {
            // The phone update goes to a plain BaseSubscriber, and the purchase starts right away
            // without waiting for the update to finish.
            subscriptions.add(updatePhoneKiwiAccountInteractor.updatePhoneNumber(phoneNumberWithDdd, BaseSubscriber()))
            subscribeToPurchase()
        } else {
            view.showInvalidPhone()
        }
    }

    override fun onRestoreClicked() {
        // Restore uses RestoreGooglePlayUseCase with SubscribeRestoreWithGooglePlaySubscriber,
        // which is also given this presenter.
        subscriptions.add(restoreWithGooglePlayInteractor.restoreWithGooglePlay(SubscribeRestoreWithGooglePlaySubscriber(view, this)))
    }

    override fun onCancelClicked() {
        view.closeScreen()
    }

    override fun loadMsisdn() {
        // A blank stored phone shows the empty-phone error and starts no purchase. A lookup error,
        // by contrast, still starts the purchase.
        msisdnFromLocalAccountFetcher.fetchMsisdn(
                { phone -> if (msisdnFromLocalAccountFetcher.isNotBlank(phone)) subscribeToPurchase() else view.showEmptyPhoneError() },
                { subscribeToPurchase() }
        )
    }
}
