/*
 * Stateless checks on a Configuration: landscape orientation, and a screen size class of large or
 * above, xlarge included.
 */
package com.drabeza.learning.core.util.theme

import android.content.res.Configuration

object ConfigurationUtils {

    fun isLandscape(configuration: Configuration) = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isLargeScreen(configuration: Configuration) = (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
