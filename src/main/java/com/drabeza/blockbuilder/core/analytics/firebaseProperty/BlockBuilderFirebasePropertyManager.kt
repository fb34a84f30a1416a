package com.drabeza.blockbuilder.core.analytics.firebaseProperty

import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.CustomBlockBuilderFirebaseProperty

interface BlockBuilderFirebasePropertyManager {

    fun addCustomProperty(customProperty: CustomBlockBuilderFirebaseProperty)

    fun setBillingPlatformPropertyValue(billingPlatformPropertyValue: String)

    fun setCustomPropertyValue(propertyName: String, value: String)

    fun setIsSubscriberValue(isSubscriber: Boolean)

    fun setKiwiAccountIdPropertyValue(value: String)

    fun setKiwiAppInstallIdPropertyValue(value: String)

    fun setKiwiUserIdPropertyValue(value: String)

    fun setLoggedInPropertyValue(value: Boolean)

    fun setMsisdnPropertyValue(value: String)

    fun setSubscriptionSkuValue(skuName: String)

    fun setupPropertyState(propertyName: String, enabled: Boolean)
}
