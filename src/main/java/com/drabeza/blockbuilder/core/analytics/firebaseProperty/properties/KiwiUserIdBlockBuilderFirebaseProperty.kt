package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties

import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BlockBuilderFirebaseProperty

class KiwiUserIdBlockBuilderFirebaseProperty : BlockBuilderFirebaseProperty("kiwi_user_id")
