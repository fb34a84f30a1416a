/*
 * Wraps BillingBannerActivity.selectRestoreMode as a function object for withBannerActivity.
 */
package com.drabeza.learning.core.presentation.billing.banner.view

object SelectRestoreModeFunction : (BillingBannerActivity) -> Unit by { activity ->
    activity.selectRestoreMode()
}
