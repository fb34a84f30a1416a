/*
 * Ways a Google Play subscriber reports failure and ends loading.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.store

interface SubscribeRestoreView {
    fun onSubscribeError()
    fun hideLoading()
    fun displayRestoreError()
}
