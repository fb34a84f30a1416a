/*
 * Declares what a carrier-plan screen must support: wiring listeners, listening for a validation
 * SMS, opening a URL, showing content, loading and error states, and navigating onward. It holds
 * no state or logic, and it fixes no call order; each implementation decides how each call
 * appears.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.view

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.configuration.PlanListDirection

interface ChooseCarrierPlanView {

    fun initializeListeners()

    fun startListeningForValidationSms()

    fun openUrl(url: String?)

    fun displayContentLayout()

    fun displayGeneralError()

    fun displayNoNetworkError()

    fun displayShouldAcceptTermsError()

    fun displayNoSkuForSelectedCarrierError()

    fun displayErrorVerifyingCarrier()

    /**
     * Delivers everything needed to fill the plan list in one call: the groups, whether billing is
     * by PIN code, the list direction and a Float scroll threshold.
     */
    fun displayInitializationInfo(skuGroups: List<BillingConfigurationSkuGroup>,
                                  billingByPinCode: Boolean,
                                  listDirection: PlanListDirection,
                                  scrollThreshold: Float)

    fun displayRequestingPincodeLoading()

    fun displayRequestingAvailableSkuGroupsLoading()

    fun navigateToInputMsisdnScreen(skuGroup: BillingConfigurationSkuGroup, carrierCode: String, carrierShortName: String)

    fun navigateToInputPincodeBillingScreen(sku: BillingConfigurationSku, providerCode: String, providerShortName: String, screenInteractionTimestampMillis: Long)

    fun goBack()
}
