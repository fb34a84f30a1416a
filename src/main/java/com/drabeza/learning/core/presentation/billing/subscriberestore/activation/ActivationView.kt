/*
 * Callbacks that report whether a subscription activation succeeded or failed.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.activation

interface ActivationView {

    fun onActivationSuccess()

    fun onActivationError()

}
