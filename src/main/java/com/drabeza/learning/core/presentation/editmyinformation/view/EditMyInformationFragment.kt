/*
 * Lets the user edit their name, while a UserNamePresenterImpl, built from fetch and save use
 * cases over their data repositories, does all checking and saving. The presenter drives the
 * screen through the UserNameView callbacks here. It fills in the fetched name, styles the save
 * button as available or taken, shows field errors and reports save results in a snackbar. Input
 * flows the other way: each text change calls validateName and then checkName. Each focus change
 * calls checkName, plus validateName when the field loses focus. A click on an enabled save button
 * calls saveName. Views are reached through nullable synthetic accessors, and calls use the
 * safe-call operator, so they are skipped when a view is null.
 */
package com.drabeza.learning.core.presentation.editmyinformation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.drabeza.learning.core.ColorIds
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.username.contract.UserNamePresenter
import com.drabeza.learning.core.username.contract.UserNameView
import com.drabeza.learning.core.username.presenter.UserNamePresenterImpl
import com.drabeza.learning.core.input.afterTextChanged
import com.drabeza.learning.core.input.displayToast
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.data.certificate.repository.CertificateDataRepository
import com.drabeza.learning.core.data.fetchusername.repository.FetchUserNameDataRepository
import com.drabeza.learning.core.user.save.SaveUserNameUseCase
import com.drabeza.learning.core.user.fetch.FetchUserNameUseCase
import kotlinx.android.synthetic.main.fragment_edit_my_information.*

class EditMyInformationFragment : BaseLegacyFragment<UserNamePresenter>(), UserNameView {
    override fun createPresenter(activity: FragmentActivity): UserNamePresenterImpl {
        return UserNamePresenterImpl(
            this,
            FetchUserNameUseCase(FetchUserNameDataRepository()),
            SaveUserNameUseCase(CertificateDataRepository())
        )
    }

    // Only restyles the button's background and text colour; the isEnabled flag that
    // bindSaveButton checks is not changed here.
    override fun showNameAvailable() {
        activity?.let {
            save_changes?.background = ContextCompat.getDrawable(it, Drawables.save_changes_background_enabled)
            save_changes?.setTextColor(ContextCompat.getColor(it, ColorIds.white))
        }
    }

    override fun showNameTaken() {
        activity?.let {
            save_changes?.background = ContextCompat.getDrawable(it, Drawables.save_changes_background)
            save_changes?.setTextColor(ContextCompat.getColor(it, ColorIds.blueish_grey))
        }
    }

    // Hides the field error by turning error display off on the layout, without setting new error
    // text.
    override fun showNameSaved() {
        input_layout_name?.let {
            clearError(it)
        }
    }

    override fun showSaveSuccess() {
        Snackbar.make(
            edit_my_information_root,
            StringResourceIds.profile_update_success_message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showSaveError() {
        Snackbar.make(
            edit_my_information_root,
            StringResourceIds.profile_update_error_message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun close() {
        activity?.run {
            finish()
        }
    }

    override fun showName(name: String) {
        input_name?.setText(name)
    }

    override fun showFetchError() {
        input_name?.apply {
            displayToast(StringResourceIds.edit_my_information_error_loading_name)
        }
    }

    override fun showErrorMessage(resourceId: Int) {
        showErrorRes(input_layout_name, resourceId)
    }

    // While loading, the save button gets the taken-name styling; hideLoading restores the
    // available styling whatever the name's state.
    override fun showLoading() {
        edit_my_information_progressbar?.show()
        showNameTaken()
    }

    override fun hideLoading() {
        edit_my_information_progressbar?.hide()
        showNameAvailable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_edit_my_information, container, false)
    }

    override fun initialize() {
        setupListeners()
    }

    private fun setupListeners() {
        bindSaveButton()
        bindFocusListener()
        bindTextWatcher()
    }

    // Example: typing one character calls validateName and then checkName with the full field
    // text, so every keystroke reaches the presenter twice.
    private fun bindTextWatcher() {
        input_name?.afterTextChanged {
            runAndSave {
                presenter?.run {
                    validateName(input_name?.text?.toString() ?: "")
                }
            }
        }
    }

    // The given action always runs first, then saveName.
    private fun runAndSave(function: () -> Unit) {
        function.invoke()

        saveName()
    }

    // Despite its name, this only asks the presenter to checkName the current text; saving happens
    // through the save button.
    private fun saveName() {
        presenter?.run {
            checkName(input_name?.getText()?.toString() ?: "")
        }
    }

    private fun bindFocusListener() {
        input_name?.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus) {
                presenter?.run {
                    validateName(input_name?.text?.toString() ?: "")
                }
            }
        }
    }

    // Taps are ignored while the view's isEnabled is false; the text is read at click time, with
    // an empty string when the field is absent.
    private fun bindSaveButton() {
        save_changes?.setOnClickListener { button ->
            if (button.isEnabled) {
                presenter?.run {
                    saveName(input_name?.text?.toString() ?: "")
                }
            }
        }
    }

    private fun clearError(it: TextInputLayout) {
        it.run {
            isErrorEnabled = false
        }
    }

    private fun showErrorRes(
        it: TextInputLayout,
        errorTextRes: Int
    ) {
        it.run {
            isErrorEnabled = true
            // context is null once the fragment is detached, and the error text is then set to
            // null.
            error = this@EditMyInformationFragment.context?.getString(errorTextRes)
        }
    }

    // Validation only runs once the field loses focus; the name check runs on every change.
    private fun onFocusChanged(hasFocus: Boolean, function: () -> Unit) {
        if (!hasFocus) {
            function.invoke()
        }

        saveName()
    }
}
