/*
 * A presenter that drives the subscribe and restore flow for a phone number split into a DDD and a
 * number. The subscribe entry point sets up the view and loads the account profile.
 * ProfileSubscriber then reads the first saved credential, fills both fields and either subscribes
 * with the promo code or restores by phone. Each request is added to the inherited subscriptions.
 * The authentication observers receive both the view and this presenter, so results can come back
 * through methods such as onFailure or activateSubscription.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.presenter

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.validation.FieldPatterns
import com.drabeza.learning.core.validation.FieldValidator
import com.drabeza.learning.core.account.AccountPhoneUpdater
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.ChangePlanUseCase
import com.drabeza.learning.core.billing.usecase.RestoreSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.SubscribeWithAuthenticationUseCase
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.subscriber.ActivateSubscriptionLocallySubscriber
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.RestoreFieldErrors
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.RestoreSubscriptionView
import com.drabeza.learning.core.presentation.billing.subscriberestore.contract.SubscribeRestorePresenter
import com.drabeza.learning.core.presentation.billing.subscriberestore.authentication.RestoreWithAuthenticationObserver
import com.drabeza.learning.core.presentation.billing.subscriberestore.authentication.SubscribeWithAuthenticationObserver
import rx.SingleSubscriber

/** Implementation for [SubscribeRestorePresenter] */
class SubscribeRestorePresenterImpl(
        private val view: RestoreSubscriptionView,
        private val subscribeInteractor: SubscribeWithAuthenticationUseCase,
        private val activateInteractor: BillingActivateSubscriptionUseCase,
        private val changePlanInteractor: ChangePlanUseCase,
        private val restoreInteractor: RestoreSubscriptionUseCase,
        private val updatePhoneInteractor: AccountPhoneUpdater,
        private val fetchProfileInteractor: AccountProfileInteractor,
        private val promoCode: String?) : BasePresenter2(), SubscribeRestorePresenter {

    /**
     * Undoes the loading and dialog states that the flows below set up, and shows the content
     * again.
     */
    override fun onFailure() {
        view.hideDialog()
        view.hideLoading()
        view.showContent()
    }

    /**
     * A null argument throws before the view is touched. The loading view is shown before the
     * profile is fetched, and a true value later becomes shouldRestore in ProfileSubscriber.
     */
    override fun subscribe(isSubscribe: Boolean?) {
        if (isSubscribe == null) throw InvalidArgumentException("Is subscribe cannot be null")
        view.initialize()
        if (isSubscribe) {
            view.showSubscribed()
        } else {
            view.showNotSubscribed()
        }
        view.showLoading()
        fetchAccountProfile(isSubscribe)
    }

    private fun fetchAccountProfile(isSubscribed: Boolean) {
        subscriptions.add(
                fetchProfileInteractor.loadProfile(ProfileSubscriber(isSubscribed)))
    }

    /**
     * The promo code is checked first. For example, promoCode "" with restore false shows only the
     * general error and never reaches onRestoreDeclined or field validation.
     */
    override fun restoreSubscription(ddd: String, phoneNumber: String, promoCode: String?,
                                     restore: Boolean) {
        if (promoCode.isNullOrEmpty()) {
            view.displayGeneralError()
        } else if (!restore) {
            view.onRestoreDeclined()
        } else if (isDddAndPhoneValid(ddd, phoneNumber)) {
            view.prepareSubscribe()
            view.showLoading()
            // The subscription request and the phone update start together, so the update does not
            // wait for the subscription result. The update stores the DDD and the number
            // concatenated: "11" and "987654321" become "11987654321".
            subscriptions.add(
                    subscribeInteractor.subscribeWithPhoneNumber(
                            ddd,
                            phoneNumber,
                            promoCode,
                            SubscribeWithAuthenticationObserver(
                                    view,
                                    this)))
            subscriptions.add(updatePhoneInteractor
                    .updatePhoneNumber(ddd + phoneNumber,
                            UpdateContextSubscriber()))
        } else {
            // Both checks run, so each invalid field shows its own error.
            checkDdd(ddd)
            checkPhoneNumber(phoneNumber)
        }
    }

    /**
     * Unlike restoreSubscription, this path needs no promo code, and its result goes to
     * RestoreWithAuthenticationObserver.
     */
    override fun checkAndRestore(ddd: String, phoneNumber: String) {
        if (isDddAndPhoneValid(ddd, phoneNumber)) {
            view.prepareRestore()
            view.showLoading()
            subscriptions.add(
                    restoreInteractor.restoreWithPhone(
                            ddd,
                            phoneNumber,
                            RestoreWithAuthenticationObserver(view, this)))
        } else {
            checkDdd(ddd)
            checkPhoneNumber(phoneNumber)
        }
    }

    /**
     * The && stops at a failing DDD, so the phone pattern is not evaluated. A null value is
     * matched as an empty string.
     */
    private fun isDddAndPhoneValid(ddd: String?, phoneNumber: String?): Boolean {
        return validateDdd(ddd) && validatePhone(phoneNumber)
    }

    /**
     * A null subscription is ignored and the view gets no feedback.
     */
    override fun activateSubscription(subscription: Subscription?) {
        subscription?.let {
            subscriptions.add(
                    activateInteractor.activate(
                            subscription,
                            ActivateSubscriptionLocallySubscriber(view)))
        }
    }

    /**
     * The dialog is hidden before the request starts. The result is handled by the same observer
     * type that the subscribe path uses.
     */
    override fun changePlan(planId: Long, skuSelected: String, skuInSbs: String,
                            skusToCancel: List<String>) {
        view.hideDialog()
        subscriptions.add(changePlanInteractor.changePlan(
                planId, skuSelected, skuInSbs, skusToCancel,
                SubscribeWithAuthenticationObserver(view, this)))
    }

    private fun validateDdd(ddd: String?) = FieldPatterns.twoDigitPattern.matches(ddd.orEmpty())

    private fun validatePhone(phoneNumber: String?) = FieldPatterns.phonePattern.matches(phoneNumber.orEmpty())

    override fun onDismiss() = view.close()

    override fun checkPhoneNumber(phoneNumber: String) {
        FieldValidator.validateField(
                phoneNumber, this::validatePhone,
                view::showStatusError, {
            // The error is chosen from the input: an empty string gives emptyField, and anything
            // else gives invalidPhoneNumber.
            if (it.isEmpty()) RestoreFieldErrors.emptyField() else RestoreFieldErrors.invalidPhoneNumber()
        }, { view.showPhoneConfirmation() })
    }

    override fun checkDdd(ddd: String) {
        FieldValidator.validateField(
                ddd, this::validateDdd,
                view::showErrorCode, {
            // The error is chosen the same way as for the phone field, but it is sent to
            // showErrorCode, and requestPinCode is passed as the action for the valid case.
            if (it.isEmpty()) RestoreFieldErrors.emptyField() else RestoreFieldErrors.invalidDdd()
        }, { view.requestPinCode() })
    }

    /** Fills the phone saved in the account profile and continues the subscribe or restore flow */
    internal inner class ProfileSubscriber(
            private val shouldRestore: Boolean
    )
        : SingleSubscriber<AccountProfile>() {
        /**
         * The flow continues only when there is a profile, it is signed in with MSISDN_PIN, it has
         * at least one credential, and the first key is exactly keyLength long. Every other case
         * just hides the loading view.
         */
        override fun onSuccess(profile: AccountProfile?) {
            if (profile != null && profile.platformSignedIn == AuthenticationPlatform.MSISDN_PIN) {
                val credentialsInfo = profile.credentialsInfo
                if (credentialsInfo == null || credentialsInfo.isEmpty()) {
                    view.hideLoading()
                } else {
                    // Only the first credential is read.
                    credentialsInfo.first().let {
                        // For a 13-character key such as "ab11987654321", the DDD is substring(2,
                        // 4) = "11" and the phone is substring(4, 13) = "987654321". The first two
                        // characters are dropped.
                        if (it.key.length == PhoneNumberLayout.keyLength) {
                            val ddd = it.key.substring(PhoneNumberLayout.startIndex,
                                    PhoneNumberLayout.endIndex)
                            val phoneNumber = it.key.substring(
                                    PhoneNumberLayout.phoneStartIndex,
                                    it.key.length)
                            view.setDdd(ddd)
                            view.setPhoneNumber(phoneNumber)
                            view.onPhoneSaved()
                            // This uses the promo code given to the constructor, not a parameter.
                            // Without a promo code, a true shouldRestore falls through to
                            // checkAndRestore, which validates the fields again before restoring.
                            if (shouldRestore && !promoCode.isNullOrEmpty()) {
                                subscriptions.add(
                                        subscribeInteractor.subscribeWithPhoneNumber(
                                                ddd, phoneNumber, promoCode,
                                                SubscribeWithAuthenticationObserver(
                                                        view,
                                                        this@SubscribeRestorePresenterImpl)))
                                subscriptions.add(
                                        updatePhoneInteractor.updatePhoneNumber(
                                                ddd + phoneNumber,
                                                UpdateContextSubscriber()))
                            } else {
                                checkAndRestore(ddd, phoneNumber)
                            }
                        } else {
                            view.hideLoading()
                        }
                    }
                }
            } else {
                view.hideLoading()
            }
        }

        /**
         * A failed profile load only hides the loading view, and no error is shown.
         */
        override fun onError(e: Throwable) {
            view.hideLoading()
        }
    }

    /**
     * Positions of the DDD and the phone number inside the credential key
     */
    private object PhoneNumberLayout {
        /**
         * The end index is exclusive, so the DDD has two characters. A key of keyLength leaves a
         * nine-character phone number starting at phoneStartIndex.
         */
        val startIndex = 2
        val endIndex = 4
        val keyLength = 13
        val phoneStartIndex = 4

    }

    /**
     * Adds nothing to BaseSubscriber, so the result of the phone update is handled only by the
     * base class.
     */
    internal class UpdateContextSubscriber
    : BaseSubscriber<UpdateAccountContextResponse>()
}
