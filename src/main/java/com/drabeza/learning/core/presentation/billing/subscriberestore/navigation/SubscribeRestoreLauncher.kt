/*
 * Navigation contract for the subscribe/restore flow: by user through a pincode, or through Google
 * with an optional sku. Implementations must also be Parcelable.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.navigation

import android.os.Parcelable

interface SubscribeRestoreLauncher : Parcelable {
    fun subscribeToPlan(userId: Long, skuSelected: String)
    fun restoreSubscription(userId: Long)
    fun subscribeWithGoogle(sku: String)
    fun restoreWithGoogle()
}
