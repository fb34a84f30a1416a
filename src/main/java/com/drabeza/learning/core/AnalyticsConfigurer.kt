package com.drabeza.learning.core

import com.drabeza.blockbuilder.core.BlockBuilder

internal object AnalyticsConfigurer {

    internal fun configureAnalytics(initializer: BlockBuilder.AnalyticsInitializer) {
        // Listed from most specific to least; "com.drabeza." matches both others.
        initializer.setSubscriptionSkuPrefixes(listOf("com.drabeza.educa.", "com.drabeza.learning.", "com.drabeza."))
    }
}
