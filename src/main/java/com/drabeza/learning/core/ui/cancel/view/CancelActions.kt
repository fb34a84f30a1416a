/*
 * Presenter contract the cancel screen calls to start cancelling subscriptions.
 */
package com.drabeza.learning.core.ui.cancel.view

import com.drabeza.learning.core.view.Presenter

interface CancelActions : Presenter {
    fun cancelSubscriptions()
}
