package com.drabeza.blockbuilder.auth.flow.chooseAuthOption.presenter

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.domain.entities.InternalAuthPlatform
import com.drabeza.blockbuilder.auth.domain.usecase.VerifyUserIsFromBrazilUseCase
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1.AuthScreenFacebookAuthClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1.AuthScreenMsisdnPinAuthClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1.AuthScreenTermsCheckClickAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.chooseAuthOption.view.ChooseAuthOptionView
import com.drabeza.blockbuilder.flow.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Prompts the user to pick an authentication option. Depending on the application's being used and
 * the user's location, may display a user interface with more or fewer options.
 */
class ChooseAuthOptionPresenter(
    private val view: ChooseAuthOptionView,
    private val authModule: AuthModule,
    private val verifyUserIsFromBrazilUseCase: VerifyUserIsFromBrazilUseCase,
    private val uiScheduler: Scheduler = Schedulers.trampoline()
) : BasePresenter() {

    /**
     * Display authentication options on the screen depending on the data in this class' domain and
     * the user's location.
     *
     * @param userFromBrazil true when the MSISDN/PIN option must be hidden.
     */
    private fun displayAuthOptions(userFromBrazil: Boolean) {
        // Buttons are only ever shown here, never hidden, and only for platforms in
        // availableAuthPlatforms. An empty list leaves the screen with no auth button once loading
        // is hidden.
        authModule.availableAuthPlatforms.forEach { authPlatform ->
            when (authPlatform) {
                is InternalAuthPlatform.MsisdnPin -> {
                    // Only display it when it is not to be hidden
                    if (!userFromBrazil) {
                        view.displayMsisdnPinButton()
                    }
                }
                is InternalAuthPlatform.Facebook -> {
                    // No setting can disable this right now --> display
                    view.displayFacebookButton()
                }
            }
        }
    }

    /**
     * Initialization step of the screen.
     * Internally, queries the [verifyUserIsFromBrazilUseCase] to know if the user is from Brazil,
     * so that we can properly display the correct UI.
     */
    fun onInitialize() {
        // Listeners are attached before the query runs, so any button that the result reveals is
        // already clickable.
        view.initializeListeners()

        // Both the result and the error callback call hideLoading, so loading ends once the query
        // emits or fails.
        view.showLoading()
        // observeOn keeps every view call on uiScheduler. The default trampoline scheduler runs
        // them on the calling thread.
        disposables.add(
            verifyUserIsFromBrazilUseCase
                .execute()
                .observeOn(uiScheduler)
                .subscribe(::onVerifyIsUserFromBrazilResult, ::onVerifyIsUserFromBrazilError)
        )
    }

    /**
     * A 'user from Brazil' query to [verifyUserIsFromBrazilUseCase] has finished successfully. The
     * MSISDN/PIN option is hidden only for users outside Brazil when the library is configured so.
     *
     * @param userFromBrazil indicates whether the user is located in Brazil.
     */
    private fun onVerifyIsUserFromBrazilResult(userFromBrazil: Boolean) {
        view.hideLoading()
        // For example: a user in Brazil gives false, so the option is shown whatever the flag.
        // Outside Brazil with the flag off also gives false. Only outside Brazil with the flag on
        // gives true.
        displayAuthOptions(
            // We should not display the MSISDN button when:
            //
            // 1) The user is not from Brazil
            //
            // AND
            //
            // 2) The library is configured to disable (hide) the MSISDN auth option outside Brazil
            userFromBrazil.not() && authModule.disableMsisdnPinAuthOutsideBrazil
        )
    }

    /**
     * A 'user from Brazil' query to [verifyUserIsFromBrazilUseCase] has failed. In this case, all
     * available authentication platforms are displayed.
     */
    private fun onVerifyIsUserFromBrazilError(ignored: Throwable) {
        view.hideLoading()
        // A failed lookup hides nothing, so MSISDN/PIN is shown even where the flag would hide it.
        displayAuthOptions(false)
    }

    /**
     * The user has clicked the 'sign up with my phone' button.
     *
     * If the terms of use are accepted, navigate to the phone authentication screen, otherwise
     * display the accept terms screen.
     */
    fun onSignUpWithPhoneClick(checked: Boolean) {
        // The click is tracked before the terms check, so it is counted whether or not the terms
        // were accepted.
        AuthScreenMsisdnPinAuthClickAnalyticsEvent().track()
        if (checked) {
            view.navigateToPhoneAuthScreen()
        } else {
            view.displayShouldAcceptTermsOfUse()
        }
    }

    /**
     * The user has clicked the 'sign up with Facebook' button.
     *
     * If the terms of use are accepted, navigate to the facebook authentication screen, otherwise
     * display the accept terms screen.
     */
    fun onSignUpWithFacebookClick(checked: Boolean) {
        AuthScreenFacebookAuthClickAnalyticsEvent().track()
        if (checked) {
            view.navigateToFacebookAuthScreen()
        } else {
            view.displayShouldAcceptTermsOfUse()
        }
    }

    /**
     * The user has clicked the 'accept terms' checkbox.
     */
    fun onSignUpCheckClick() {
        AuthScreenTermsCheckClickAnalyticsEvent().track()
    }
}
