/*
 * Shows the carrier plans as a RecyclerView list with one row per SKU group, and each row displays
 * a renew period and its price. When a row is bound, it can tint its background and text with
 * colors taken from the group. It then formats the price of the group's first SKU and, when the
 * row is tapped, passes the group and its display strings to the listener. Every row uses the same
 * single view type.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.learning.core.input.inflate

class ChooseCarrierPlanSkuGroupAdapter(
    private val listener: Listener,
    private val itemList: List<BillingConfigurationSkuGroup>,
    private val skuGroupColorsEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped group together with the texts already shown on its row, so the caller
     * does not have to format them again.
     */
    interface Listener {
        fun onSkuGroupClick(
            selectedCarrierPlan: BillingConfigurationSkuGroup,
            selectedCarrierPlanButtonName: String?,
            selectedCarrierPlanRenewPeriodText: String,
            selectedCarrierPlanRenewPeriodPriceText: String
        )
    }

    override fun getItemCount() = itemList.size

    /**
     * The cast holds because onCreateViewHolder only ever returns this ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).onBind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_carrier_plan_stage))
    }

    inner class ViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        /**
         * Views are looked up once per holder and reused on every bind. Any of them may be null,
         * which is why the calls below use safe calls.
         */
        private val background = rootView.findViewById<View>(R.id.item_carrier_plan_background)
        private val renewPeriod = rootView.findViewById<TextView>(R.id.item_carrier_plan_renew_period)
        private val renewPrice = rootView.findViewById<TextView>(R.id.item_carrier_plan_renew_price)
        private val itemClickable = rootView.findViewById<View>(R.id.item_clickable)

        fun onBind(item: BillingConfigurationSkuGroup) {
            if (skuGroupColorsEnabled) {
                // mutate() gives this row its own drawable state, so the tint does not reach other
                // views that share the drawable. Color.parseColor throws IllegalArgumentException
                // on a malformed color string.
                background?.background?.mutate()?.setColorFilter(Color.parseColor(item.skuGroupColor), PorterDuff.Mode.SRC_IN)
                renewPeriod?.setTextColor(Color.parseColor(item.skuGroupTextColor))
            }

            // Only the first SKU's price is used. A null SKU list, an empty list or a null price
            // falls back to 0.0f.
            val priceValue = item.skus?.firstOrNull()?.price?.toFloat() ?: 0.0f

            // skuRenewPeriod must be non-null at this point, or the !! throws
            // NullPointerException.
            val selectedCarrierPlanRenewPeriodText = rootView.context.getString(item.skuRenewPeriod!!.renewPeriodText)
            renewPeriod?.text = selectedCarrierPlanRenewPeriodText

            // priceValue fills the format argument of this string resource.
            val selectedCarrierPlanRenewPeriodPriceText = rootView.context.getString(
                item.skuRenewPeriod!!.carrierBillingRenewPeriodPriceText,
                priceValue
            )
            renewPrice?.text = selectedCarrierPlanRenewPeriodPriceText

            // This is the same text as the period label, but it is null when the renewPeriod view
            // was not found.
            val selectedCarrierPlanButtonName = renewPeriod
                ?.context
                ?.getString(item.skuRenewPeriod!!.renewPeriodText)

            // The lambda captures this item's strings. Rebinding a recycled row replaces the
            // listener, so a tap always reports the item currently shown.
            itemClickable?.setOnClickListener {
                listener.onSkuGroupClick(
                    item, //selectedCarrierPlan
                    selectedCarrierPlanButtonName, //selectedCarrierPlanButtonName
                    selectedCarrierPlanRenewPeriodText, //selectedCarrierPlanRenewPeriodText
                    selectedCarrierPlanRenewPeriodPriceText //selectedCarrierPlanRenewPeriodPriceText
                )
            }
        }

    }
}
