/*
 * Sets Firebase Analytics user properties by looking up a property by name and writing the value
 * only when that property is enabled. Lookups search either a fixed set of built-in properties or
 * a set of custom properties registered by callers. Each typed setter maps to one built-in name,
 * booleans are sent as "true" or "false", and a name with no match makes the call do nothing. The
 * FirebaseAnalytics instance is created on the first write that reaches it.
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.KiwiAccountIdBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.KiwiAppInstallIdBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.KiwiUserIdBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.LoggedInBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.MsisdnBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.SubscriberBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.SubscriptionSkuBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BillingPlatformBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.CustomBlockBuilderFirebaseProperty

class BlockBuilderFirebasePropertyManagerImpl(
    private val context: Context,
    val subscriptionSkuPrefixes: List<String>
) : BlockBuilderFirebasePropertyManager {

    companion object {
        /**
         * Subscription SKU values are cut to this many characters before being sent.
         */
        private const val MAX_USER_PROPERTY_VALUE_LENGTH = 36
    }

    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Lookups return the first property with a matching name, in insertion order, and findProperty
     * searches only this set.
     */
    private val defaultProperties = mutableSetOf<BlockBuilderFirebaseProperty>(
        SubscriberBlockBuilderFirebaseProperty(),
        SubscriptionSkuBlockBuilderFirebaseProperty(),
        MsisdnBlockBuilderFirebaseProperty(),
        KiwiAccountIdBlockBuilderFirebaseProperty(),
        KiwiUserIdBlockBuilderFirebaseProperty(),
        KiwiAppInstallIdBlockBuilderFirebaseProperty(),
        LoggedInBlockBuilderFirebaseProperty(),
        BillingPlatformBlockBuilderFirebaseProperty()
    )
    /**
     * Filled only through addCustomProperty. A property added again is kept once only if it
     * compares equal, otherwise both stay and lookups return the earlier one.
     */
    private val customProperties = mutableSetOf<CustomBlockBuilderFirebaseProperty>()

    private fun findCustomProperty(name: String): BlockBuilderFirebaseProperty? {
        return customProperties.find { it.name == name }
    }

    private fun findProperty(name: String): BlockBuilderFirebaseProperty? {
        return defaultProperties.find { it.name == name }
    }

    /**
     * Disabled properties are skipped without storing the value, so enabling a property later does
     * not resend an earlier value.
     */
    private fun setPropertyValue(property: BlockBuilderFirebaseProperty, value: String) {
        if (property.isEnabled) {
            firebaseAnalytics.setUserProperty(property.name, value)
        }
    }

    override fun addCustomProperty(customProperty: CustomBlockBuilderFirebaseProperty) {
        customProperties.add(customProperty)
    }

    override fun setBillingPlatformPropertyValue(value: String) {
        findProperty("billing_platform")?.let {
            setPropertyValue(it, value)
        }
    }

    /**
     * Only custom properties are searched here, so passing a built-in name has no effect.
     */
    override fun setCustomPropertyValue(propertyName: String, value: String) {
        findCustomProperty(propertyName)?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setIsSubscriberValue(value: Boolean) {
        findProperty("subscriber")?.let {
            setPropertyValue(it, value.toString())
        }
    }

    override fun setKiwiAccountIdPropertyValue(value: String) {
        findProperty("kiwi_account_id")?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setKiwiAppInstallIdPropertyValue(value: String) {
        findProperty("kiwi_app_install_id")?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setKiwiUserIdPropertyValue(value: String) {
        findProperty("kiwi_user_id")?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setLoggedInPropertyValue(value: Boolean) {
        findProperty("logged_in")?.let {
            setPropertyValue(it, value.toString())
        }
    }

    override fun setMsisdnPropertyValue(value: String) {
        findProperty("msisdn")?.let {
            setPropertyValue(it, value)
        }

    }

    override fun setSubscriptionSkuValue(value: String) {
        findProperty("subscription_sku")?.let {
            // Each prefix is removed once, in list order, and only if the value starts with it at
            // that point. With prefixes ["com.app.", "sub_"], "com.app.sub_monthly" becomes
            // "sub_monthly" and then "monthly". With the order reversed, only "com.app." is
            // removed.
            val subscriptionSkuWithoutPrefixes = subscriptionSkuPrefixes.fold(value) { finalValue, prefix ->
                finalValue.removePrefix(prefix)
            }

            // take keeps at most 36 characters, so a 40-character SKU loses its last 4 and shorter
            // values pass through unchanged.
            val limitedValue = subscriptionSkuWithoutPrefixes.take(MAX_USER_PROPERTY_VALUE_LENGTH)

            setPropertyValue(it, limitedValue)
        }
    }

    /**
     * Changes isEnabled on a built-in property only; unknown names and custom properties are left
     * as they are, and the new state applies only to later writes.
     */
    override fun setupPropertyState(propertyName: String, enabled: Boolean) {
        findProperty(propertyName)?.let {
            it.isEnabled = enabled
        }
    }
}
