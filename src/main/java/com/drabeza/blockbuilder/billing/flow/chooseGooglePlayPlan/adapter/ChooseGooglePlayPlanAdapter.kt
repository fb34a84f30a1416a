/*
 * Shows a fixed list of Google Play plans in a RecyclerView, one row layout per plan. Each bind
 * fills the row's period label and price, and optionally tints it with the plan's colours. A tap
 * forwards the row position, the resolved label text, the activity and the plan's renew period to
 * the Listener, which decides what happens next.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationGooglePlaySkuPlan
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationRenewPeriod
import com.drabeza.blockbuilder.billing.flow.R

import com.drabeza.learning.core.input.inflate

/**
 * itemList is read by position and never changed here; isGooglePlayPlanColorEnabled decides
 * whether rows take the colours stored in each plan.
 */
class ChooseGooglePlayPlanAdapter(
        private val listener: Listener,
        private val activity: Activity,
        private val itemList: List<BillingConfigurationGooglePlaySkuPlan>,
        private val isGooglePlayPlanColorEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChooseGooglePlayPlanAdapter.ViewHolder).onBind(itemList[position], position)
    }

    /**
     * There is a single view type, so viewType is ignored and every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_google_play_plan_stage))
    }

    /**
     * buttonName is already localized text, not a resource id, so receivers can log or show it
     * directly.
     */
    interface Listener {
        fun onGooglePlayPlanClick(position: Int,
                                  buttonName: String,
                                  activity: Activity,
                                  renewPeriod: BillingConfigurationRenewPeriod?)
    }

    private inner class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * findViewById returns null when the layout lacks an id, which is why the fields below are
         * used with safe calls.
         */
        private val background = rootView.findViewById<View>(R.id.item_google_play_plan_background)
        private val renewPeriod = rootView.findViewById<TextView>(R.id.item_google_play_plan_renew_period)
        private val renewPrice = rootView.findViewById<TextView>(R.id.item_google_play_plan_renew_price)
        private val itemClickable = rootView.findViewById<View>(R.id.item_clickable)

        fun onBind(item: BillingConfigurationGooglePlaySkuPlan, position: Int) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // color and textColor must be valid colour strings when this flag is on.
            if (isGooglePlayPlanColorEnabled) {
                // mutate() gives this row its own drawable state, so the filter does not tint
                // other views sharing the same background drawable.
                background?.background?.mutate()?.setColorFilter(Color.parseColor(item.color), PorterDuff.Mode.SRC_IN)
                renewPeriod?.setTextColor(Color.parseColor(item.textColor))
            }

            // skuRenewPeriod must be non-null for every item; the !! throws a NullPointerException
            // otherwise.
            renewPeriod?.setText(item.skuRenewPeriod!!.renewPeriodText)
            // The price is passed as a Float format argument to the period's price string; a null
            // price passes null into the format.
            val googlePlayPlanRenewPrice = rootView.context.getString(item.skuRenewPeriod!!.googlePlayRenewPeriodPriceText, item.price?.toFloat())
            renewPrice?.text = googlePlayPlanRenewPrice
            // The label is resolved once at bind time, so the click reports the text shown on
            // screen rather than a resource id.
            val buttonName = renewPeriod.context.getString(item.skuRenewPeriod!!.renewPeriodText)
            // Setting the listener on every bind replaces the one from the row's previous item, so
            // recycled rows report their current position and period.
            itemClickable?.setOnClickListener {
                listener.onGooglePlayPlanClick(position, buttonName, activity, item.skuRenewPeriod)
            }

        }
    }

}
