package com.drabeza.learning.core.ui.subscription.sku

import b.k.a.k_2
import com.drabeza.learning.core.StringResourceIds

class SkuProvider(private val context: k_2?) {

    /**
     * Null when there is no context; otherwise weekly then monthly, in that order.
     */
    fun getSkus(): List<String>? {
        if (context == null) return null
        val product1 = context.getString(StringResourceIds.sku_weekly)
        val product2 = context.getString(StringResourceIds.sku_monthly)

        return listOf(product1, product2)
    }
}
