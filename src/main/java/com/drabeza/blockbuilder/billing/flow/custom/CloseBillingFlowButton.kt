/*
 * An image view that closes the billing flow when tapped: it calls finishWithResult with
 * RESULT_CANCELED on its hosting BillingActivity, then tracks a close-button event that names the
 * analytics screen of the fragment currently shown. Each step reaches the activity through the
 * view's context and does nothing when that context is not a BillingActivity or the fragment chain
 * is null.
 */
package com.drabeza.blockbuilder.billing.flow.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.drabeza.blockbuilder.billing.flow.BillingActivity
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.analyticsEvents.BillingCloseButtonClickAnalyticsEvent
import com.drabeza.blockbuilder.core.extensions.finishWithResult

class CloseBillingFlowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private fun finishBillingActivity(){
        (context as? BillingActivity)?.finishWithResult(Activity.RESULT_CANCELED)
    }

    private fun trackClickAnalyticsEvent(){
        (context as? BillingActivity)?.billingFragment?.let { billingFragment ->
            billingFragment.currentFragment?.let { currentFragment ->
                val analyticsScreenName = currentFragment.analyticsScreenName

                BillingCloseButtonClickAnalyticsEvent(
                    analyticsScreenName
                ).track()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The listener is set only after super.onFinishInflate, so it applies to the fully
        // inflated view. The finish is requested before the event is tracked.
        setOnClickListener {
            finishBillingActivity()
            trackClickAnalyticsEvent()
        }
    }
}
