/*
 * Runs the pincode subscribe/restore screen. initialize must run first: it stores the user id and
 * sku that later actions read, and it picks the subscribe or restore layout. Each later action
 * checks its input and shows loading. It then starts a use case with a subscriber bound to the
 * view (and to this presenter for the pincode and change-plan paths) and adds the returned handle
 * to subscriptions inherited from BasePresenter2. Validation failures show an error on the view
 * and start no request.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.pincode.presenter

import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.ChangePlanUseCase
import com.drabeza.learning.core.billing.usecase.RestoreSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreWithPincodeUseCase
import com.drabeza.learning.core.billing.usecase.SubscribeWithAuthenticationUseCase
import com.drabeza.learning.core.billing.usecase.SubscribeWithPincodeUseCase
import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.subscriber.ActivateSubscriptionLocallySubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreScreen
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode3.SubscriptionRestoreView
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode.RestoreWithAuthenticationSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode.RestoreWithPincodeSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode.SubscribeWithAuthenticationSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.pincode.SubscribeWithPincodeSubscriber

class SubscriptionRestorePresenter(
    private val view: SubscriptionRestoreView,
    private val subscribeWithPincodeInteractor: SubscribeWithPincodeUseCase,
    private val changePlanWithAuthenticationInteractor: ChangePlanUseCase,
    private val activateSubscriptionLocallyInteractor: BillingActivateSubscriptionUseCase,
    private val restoreWithPincodeInteractor: RestoreWithPincodeUseCase,
    private val restoreWithAuthenticationInteractor: RestoreSubscriptionUseCase,
    private val subscribeWithAuthenticationInteractor: SubscribeWithAuthenticationUseCase
) : BasePresenter2(),
    SubscriptionRestoreScreen {

    /**
     * Stays 0 until initialize runs. Every action except changePlan sends this stored id.
     */
    private var userId = 0L
    /**
     * May stay null after initialize, because a null sku is accepted there, for example in restore
     * mode. Both subscribe paths check it before use.
     */
    private var sku: String? = null

    /**
     * The isNullOrEmpty check guards the !! below. For example, after initialize(true, 42, null),
     * this shows a general error and sends nothing.
     */
    override fun subscribeWithAuthentication() {
        if (sku.isNullOrEmpty()) {
            view.displayGeneralError()
        } else {
            view.showLoading()
            val subscription = subscribeWithAuthenticationInteractor.subscribeWithAuthentication(
                userId,
                sku!!,
                SubscribeWithAuthenticationSubscriber(view)
            )
            subscriptions.add(subscription)
        }
    }

    /**
     * Only isSubscribe and userId are required; a null for either throws InvalidArgumentException
     * before any state changes. The values are stored before view.initialize, so the view sees a
     * set-up presenter.
     */
    override fun initialize(isSubscribe: Boolean?, userId: Long?, sku: String?) {
        when {
            isSubscribe == null || userId == null -> throw InvalidArgumentException(
                "Is subscribe or msisdn or sku cannot be null"
            )
            else -> {
                this.sku = sku
                this.userId = userId
                view.initialize()

                if (isSubscribe) {
                    view.showSubscribe()
                } else {
                    view.showRestore()
                }
            }
        }
    }

    /**
     * A null subscription is ignored silently, with no error shown.
     */
    override fun activateSubscription(subscription: Subscription?) {
        if (subscription == null) { return }
        subscriptions.add(
            activateSubscriptionLocallyInteractor.activate(
                subscription,
                ActivateSubscriptionLocallySubscriber(view)
            )
        )
    }

    /**
     * The dialog is dismissed before the request starts. This path uses the userId argument rather
     * than the stored field, and reports back through the pincode subscriber with this presenter.
     */
    override fun changePlan(
        userId: Long,
        skuSelected: String,
        skuInSbs: String,
        skusToCancel: List<String>
    ) {
        view.dismissDialog()
        val changePlanSubscription =
            changePlanWithAuthenticationInteractor.changePlan(userId,
                skuSelected,
                skuInSbs,
                skusToCancel,
                SubscribeWithPincodeSubscriber(view, this))
        subscriptions.add(changePlanSubscription)
    }

    /**
     * Resets the screen after a failure by closing any dialog, hiding loading and telling the view
     * the request is over.
     */
    override fun handleError() {
        view.dismissDialog()
        view.hideLoading()
        view.onRequestFinished()
    }

    /**
     * An old pincode error is cleared first. An empty pincode is checked before the sku, so ""
     * with a null sku shows the empty-pincode error, not the general one.
     */
    override fun subscribeWithPincode(pincode: String) {
        view.clearPincodeError()

        if (pincode.isEmpty()) {
            view.displayEmptyPincodeError()
        } else if (sku.isNullOrEmpty()) {
            view.displayGeneralError()
        } else {
            val skuToShow = sku!!
            view.showLoading()
            val subscribeSubscription =
                subscribeWithPincodeInteractor.subscribeWithPincode(userId, skuToShow, pincode, SubscribeWithPincodeSubscriber(view, this))
            subscriptions.add(subscribeSubscription)
        }
    }

    /**
     * onRestoreStarted fires even when the pincode is empty. Restore needs no sku, only the stored
     * user id.
     */
    override fun restoreWithPincode(pincode: String) {
        view.onRestoreStarted()
        if (pincode.isEmpty()) {
            view.displayEmptyPincodeError()
        } else {
            view.showLoading()
            val restoreSubscription =
                restoreWithPincodeInteractor.restoreWithPincode(userId, pincode, RestoreWithPincodeSubscriber(view, this))
            subscriptions.add(restoreSubscription)
        }
    }

    /**
     * Has no input checks and sends the stored userId, which is 0 if initialize never ran.
     */
    override fun restoreWithAuthentication() {
        view.showLoading()
        val restoreSubscription =
            restoreWithAuthenticationInteractor.restore(userId, RestoreWithAuthenticationSubscriber(view))
        subscriptions.add(restoreSubscription)
    }
}
