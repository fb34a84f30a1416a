/*
 * Builds a new pincode presenter for the given view on each call, pairing it with the AuthModule
 * that provideAuthModule returns.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.injection

import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.presenter.InputPincodeAuthPresenter
import com.drabeza.blockbuilder.auth.flow.msisdnPin.inputPincodeAuth.view.InputPincodeAuthView
import com.drabeza.blockbuilder.auth.provideAuthModule

internal fun injectInputPincodeAuthPresenter(view: InputPincodeAuthView) = InputPincodeAuthPresenter(view, provideAuthModule())
