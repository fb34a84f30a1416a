/*
 * Builds the Facebook login presenter for a given view, taking the Facebook auth component from
 * provideAuthModule() so callers need no other wiring.
 */
package com.drabeza.blockbuilder.auth.flow.facebook.injection

import com.drabeza.blockbuilder.auth.flow.facebook.presenter.FacebookAuthPresenter
import com.drabeza.blockbuilder.auth.flow.facebook.view.FacebookAuthView
import com.drabeza.blockbuilder.auth.provideAuthModule

internal fun injectFacebookAuthPresenter(view: FacebookAuthView) =
    FacebookAuthPresenter(
        view = view,
        facebookAuth = provideAuthModule().facebookAuth
    )
