package com.drabeza.blockbuilder.auth.flow.chooseAuthOption

import com.drabeza.blockbuilder.auth.domain.usecase.VerifyUserIsFromBrazilUseCase
import com.drabeza.blockbuilder.auth.flow.chooseAuthOption.presenter.ChooseAuthOptionPresenter
import com.drabeza.blockbuilder.auth.flow.chooseAuthOption.view.ChooseAuthOptionView
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.injection.provideKiwiSdk
import com.drabeza.blockbuilder.core.injection.provideUiScheduler
import com.drabeza.blockbuilder.core.injection.provideWorkerScheduler

/**
 * Create a [ChooseAuthOptionPresenter] for a [view].
 *
 * @param view the view layer that we would bind to the presenter when it is created.
 * @return the [ChooseAuthOptionPresenter] fully injected with dependencies.
 */
fun provideChooseAuthOptionPresenter(view: ChooseAuthOptionView): ChooseAuthOptionPresenter {
    // A new presenter is built on every call and bound to the given view.
    return ChooseAuthOptionPresenter(
        view = view,
        authModule = provideAuthModule(),
        verifyUserIsFromBrazilUseCase = provideVerifyUserIsFromBrazilUseCase(),
        uiScheduler = provideUiScheduler()
    )
}

// region Dependency injection branches
/**
 * Fetch an instance of [VerifyUserIsFromBrazilUseCase].
 *
 * @return the [VerifyUserIsFromBrazilUseCase] used in this use case.
 */
private fun provideVerifyUserIsFromBrazilUseCase(): VerifyUserIsFromBrazilUseCase {
    // The use case receives the worker scheduler; the presenter then moves its result onto the UI
    // scheduler before touching the view.
    return VerifyUserIsFromBrazilUseCase(
        kiwiServices = provideKiwiSdk().services(),
        workerScheduler = provideWorkerScheduler()
    )
}
// endregion
