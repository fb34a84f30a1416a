package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base

/**
 * A user property named by the app.
 */
class CustomBlockBuilderFirebaseProperty(name: String, isEnabled: Boolean = true) :
    BlockBuilderFirebaseProperty(name, isEnabled)
