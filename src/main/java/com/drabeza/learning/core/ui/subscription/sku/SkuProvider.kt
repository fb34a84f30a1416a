/*
 * Builds the weekly and monthly product identifiers from string resources, in that order. Returns
 * null when no activity is available.
 */
package com.drabeza.learning.core.ui.subscription.sku

import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.StringResourceIds

class SkuProvider(private val context: FragmentActivity?) {

    fun getSkus(): List<String>? {
        if (context == null) return null
        val product1 = context.getString(StringResourceIds.sku_weekly)
        val product2 = context.getString(StringResourceIds.sku_monthly)

        return listOf(product1, product2)
    }
}
