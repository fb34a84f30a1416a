/*
 * Builds the input-msisdn presenter by hand. The view is passed in, and the auth module, a
 * PersistUserMsisdn use case and the auth configuration manager come from provider functions. They
 * are handed to the presenter constructor in that order.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.injection

import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.presenter.InputMsisdnAuthPresenter
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.usecases.PersistUserMsisdn
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.view.InputMsisdnAuthView
import com.drabeza.blockbuilder.auth.provideAuthConfigurationManager
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.injection.provideCacheModule

internal fun injectInputMsisdnPresenter(view: InputMsisdnAuthView): InputMsisdnAuthPresenter {
    return InputMsisdnAuthPresenter(view,
        provideAuthModule(),
        providePersistUserMsisdnUsecase(),
        provideAuthConfigurationManager())
}

/**
 * Wraps the cache module in a new PersistUserMsisdn on each call, so every injected presenter gets
 * its own use case instance.
 */
private fun providePersistUserMsisdnUsecase(): PersistUserMsisdn {
    return PersistUserMsisdn(provideCacheModule())
}
