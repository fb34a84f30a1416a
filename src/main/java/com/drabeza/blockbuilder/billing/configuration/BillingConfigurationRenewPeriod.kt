/*
 * Lists the subscription renewal periods, each carrying three Android string resource ids: a
 * period label, plus separate price texts for carrier billing and Google Play. The SerializedName
 * annotations tie each constant to an upper-case JSON string, so Gson maps those configuration
 * values onto the constants.
 */
package com.drabeza.blockbuilder.billing.configuration

import com.drabeza.blockbuilder.billing.R

import com.google.gson.annotations.SerializedName

enum class BillingConfigurationRenewPeriod(
    val renewPeriodText: Int,
    val carrierBillingRenewPeriodPriceText: Int,
    val googlePlayRenewPeriodPriceText: Int
) {

    /**
     * The annotation fixes the JSON name, so renaming a constant alone does not change what the
     * configuration must contain; keep this value in step with the JSON.
     */
    @SerializedName("WEEKLY")
    WEEKLY(
        renewPeriodText = R.string.renew_period_weekly,
        carrierBillingRenewPeriodPriceText = R.string.carrier_billing_renew_period_weekly_price,
        googlePlayRenewPeriodPriceText = R.string.google_play_renew_period_weekly_price
    ),

    @SerializedName("MONTHLY")
    MONTHLY(
        renewPeriodText = R.string.renew_period_monthly,
        carrierBillingRenewPeriodPriceText = R.string.carrier_billing_renew_period_monthly_price,
        googlePlayRenewPeriodPriceText = R.string.google_play_renew_period_monthly_price
    ),

    @SerializedName("SEMESTERLY")
    SEMESTERLY(
        renewPeriodText = R.string.renew_period_semesterly,
        carrierBillingRenewPeriodPriceText = R.string.carrier_billing_renew_period_semesterly_price,
        googlePlayRenewPeriodPriceText = R.string.google_play_renew_period_semesterly_price
    ),

    @SerializedName("YEARLY")
    YEARLY(
        renewPeriodText = R.string.renew_period_yearly,
        carrierBillingRenewPeriodPriceText = R.string.carrier_billing_renew_period_yearly_price,
        googlePlayRenewPeriodPriceText = R.string.google_play_renew_period_yearly_price
    )
}
