package com.drabeza.learning.core.orientation

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.drabeza.learning.core.util.theme.ConfigurationUtils

/**
 * This class is used to pick an orientation from a [Configuration]
 */
object OrientationHelper {

    /**
     * Returns SCREEN_ORIENTATION_SENSOR when [ConfigurationUtils.isLandscape] holds;
     * and SCREEN_ORIENTATION_USER otherwise.
     */
    fun getRotatableOrientation(configuration: Configuration): Int {
        if (ConfigurationUtils.isLandscape(configuration)) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // Screens that are not landscape follow the user's rotation setting instead of the raw
        // sensor.
        return ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * Landscape configurations keep the user's choice, and anything else is pinned to portrait.
     */
    fun getFixedOrientation(configuration: Configuration): Int {
        return if (ConfigurationUtils.isLandscape(configuration)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        }
        else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
