package com.drabeza.learning.core.platform.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import kiwi.sdk.android.app.KiwiApplication

/**
 * Tells the application when it comes to the foreground (an activity resumes after the UI was
 * hidden) and when it goes to the background (the system reports the UI hidden).
 */
class AppLifecycleCallbacks(private val application: KiwiApplication) :
    Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private var inBackground = true

    override fun onActivityResumed(activity: Activity) {
        if (inBackground) {
            inBackground = false
            application.onAppForeground()
        }
    }

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !inBackground) {
            inBackground = true
            application.onAppBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}
}
