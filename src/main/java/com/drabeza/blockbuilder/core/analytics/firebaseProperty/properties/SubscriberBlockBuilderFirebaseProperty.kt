package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties

import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BlockBuilderFirebaseProperty

class SubscriberBlockBuilderFirebaseProperty : BlockBuilderFirebaseProperty("subscriber")
