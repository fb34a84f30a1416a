/*
 * Drives the user-name screen. When the activity is created, it fetches the saved name and shows
 * it. On save, it checks the name against a pattern before handing it to the save use case.
 * Loading is shown before each fetch or save and hidden on every outcome, including a rejected
 * name. Failures are logged locally and to Crashlytics. A fetch failure closes the screen, while a
 * save failure leaves it open.
 */
package com.drabeza.learning.core.username.presenter

import android.os.Bundle
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.user.fetch.FetchUserNameUseCase
import com.drabeza.learning.core.user.save.SaveUserNameUseCase
import com.drabeza.learning.core.username.contract.UserNamePresenter
import com.drabeza.learning.core.username.contract.UserNameView
import com.drabeza.learning.core.validation.FieldPatterns
import com.drabeza.learning.core.validation.FieldValidator
import com.drabeza.learning.core.input.TAG

class UserNamePresenterImpl(
    private val view: UserNameView,
    private val fetchUserNameInteractor: FetchUserNameUseCase,
    private val saveUserNameInteractor: SaveUserNameUseCase
) : BasePresenter2(), UserNamePresenter {
    private fun showSavedName(name: String) {
        view.showName(name)
        view.hideLoading()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view.initialize()

        view.showLoading()
        // The returned subscription is discarded. Both showSavedName and onFetchFailed hide the
        // loading indicator.
        fetchUserNameInteractor
                .fetchUserName()
                .subscribe(this::showSavedName, this::onFetchFailed)
    }

    private fun onFetchFailed(throwable: Throwable) {
        view.hideLoading()
        Log.e(TAG, "Error fetching user name", throwable)
        Crashlytics.logException(throwable)

        view.showFetchError()
        // A failed fetch ends the screen: the error is shown first, then close is called.
        view.close()
    }

    private fun finishLoading() {
        view.hideLoading()
        view.showSaveSuccess()
    }

    private fun onSaveFailed(throwable: Throwable) {
        Log.e(TAG, "Error saving user name", throwable)
        Crashlytics.logException(throwable)

        view.hideLoading()
        view.showSaveError()
    }

    /**
     * No lookup is done here. A name matching FieldPatterns.namePattern is reported as available,
     * and any other name as taken.
     */
    override fun checkName(name: String) {
        if (isNameValid(name))
            view.showNameAvailable()
        else
            view.showNameTaken()
    }

    private fun isNameValid(name: String) =
        FieldPatterns.namePattern.matches(name)

    override fun saveName(newName: String) {

        view.showLoading()
        // Invalid names never reach the save use case. Loading was already shown, so the else
        // branch must hide it again.
        if (isNameValid(newName))
            saveUserNameInteractor
                .save(newName)
                .subscribe(this::finishLoading, this::onSaveFailed)
        else {
            view.hideLoading()
            validateName(newName)
        }

    }

    /**
     * Passes FieldValidator the pattern check, view.showErrorMessage, and a mapper from the name
     * to an error resource. An empty string maps to AccountNameEmptyError and anything else to
     * AccountNameDefaultError. It also passes view.showNameSaved.
     */
    override fun validateName(newName: String) =
            FieldValidator.validateField(
                    newName,
                    this::isNameValid,
                    view::showErrorMessage,
                    {if (it.isEmpty()) AccountNameEmptyError.errorResId else AccountNameDefaultError.errorResId},
                    view::showNameSaved)
}
