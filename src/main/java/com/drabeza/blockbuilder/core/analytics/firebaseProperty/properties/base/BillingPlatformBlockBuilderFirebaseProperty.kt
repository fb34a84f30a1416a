package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base

class BillingPlatformBlockBuilderFirebaseProperty : BlockBuilderFirebaseProperty("billing_platform") {

    enum class Values(val propertyValue: String) {
        SBS("sbs"),
        GOOGLE_PLAY("google_play"),
        GIFT_CARD("gift_card"),
        APP_STORE("app_store"),
        UNKNOWN("unknown"),
        OTHER("other"),
        EMPTY("")
    }
}
