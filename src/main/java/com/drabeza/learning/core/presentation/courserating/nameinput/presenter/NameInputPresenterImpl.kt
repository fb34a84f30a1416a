/*
 * Drives the name input screen. loadFinishedCourse stores the course, shows it with a spinner and
 * subscribes to the user name fetch. saveUserName validates the name and subscribes to certificate
 * generation for the stored course's id. Results come back through small Rx action classes that
 * call the internal methods here, and those methods update the view. loadFinishedCourse must run
 * before saveUserName, because saving does nothing while no course is stored.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput.presenter

import android.util.Log
import com.drabeza.learning.core.certificate.model.CertificateResult
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.certificate.usecase.CertificateGenerator
import com.drabeza.learning.core.user.fetch.FetchUserNameUseCase
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.presentation.courserating.nameinput.NameInputPresenter
import com.drabeza.learning.core.presentation.courserating.nameinput.NameInputView
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.input.TAG

internal class NameInputPresenterImpl(
    private val view: NameInputView,
    private val saveUserNameAndGenerateCertificateInteractor: CertificateGenerator,
    private val fetchUserNameInteractor: FetchUserNameUseCase
): BasePresenter2(), NameInputPresenter {

    /**
     * Set only by loadFinishedCourse. It is read when saving and when a found certificate is
     * shown.
     */
    private var finishedCourse: FinishedCourse? = null

    override fun loadFinishedCourse(finishedCourse: FinishedCourse?) {
        finishedCourse?.let {
            this.finishedCourse = it
            view.showFinishedCourse(it)
            view.showLoading()
            fetchUserNameInteractor.fetchUserName()
                .subscribe(UserNameLoadedAction(this), FetchNameErrorAction(this))
            return
        }
        // Reached only for a null course, and the view has not been touched at that point.
        throw InvalidArgumentException("Finished course cannot be null")
    }

    override fun saveUserName(name: String?) {
        // Null, empty and whitespace-only names such as "  " stop here, before the generator is
        // called.
        if (name.isNullOrBlank()) {
            view.showEmptyNameError()
            return
        }

        // With no stored course the chain short-circuits: nothing is subscribed and the view gets
        // no feedback.
        finishedCourse
            ?.let { saveUserNameAndGenerateCertificateInteractor.generateCertificate(name, it.id) }
            ?.subscribe(CertificateResultAction(this), CertificateErrorAction(this))
    }

    internal fun handleCertificateResult(result: CertificateResult) =
        when (result) {
            is CertificateResult.CertificateFound -> {
                view.showCertificateScreen(finishedCourse!!, result.certificateId)
            }
            CertificateResult.CertificateNotFound -> showCertificateError()
        }

    internal fun showUserNameAndHide(userName: String) {
        view.hideLoading()
        view.showUserName(userName)
    }

    internal fun showCertificateError() =
        view.showCertificateError()

    internal fun logFetchError(error: Throwable?) {
        view.hideLoading()
        Log.e(TAG, "Error fetching user name", error)
        view.showFetchNameError()
    }
}
