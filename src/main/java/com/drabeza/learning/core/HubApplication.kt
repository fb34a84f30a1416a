/*
 * Sets up the application process and tracks how long the user keeps it in use. onCreate stores
 * the instance, registers lifecycle callbacks, copies the Kiwi user and account ids into
 * LearningServerAPIBuilder, and then starts the database, cache, billing, analytics, push, block
 * builder, AppsFlyer and Branch in a fixed order. onActivityStarted and onActivityStopped keep a
 * count of started activities in the companion object; the first start stamps the session start,
 * and reaching zero tracks the elapsed seconds as an IndexEvent. The companion also holds the
 * Google Analytics tracker and a single-thread executor.
 */
package com.drabeza.learning.core

import android.content.Context
import android.os.SystemClock
import androidx.multidex.MultiDex
import com.appsflyer.AppsFlyerLib
import com.apsalar.sdk.Apsalar
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.drabeza.blockbuilder.analytics.EventTracker
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.core.blockBuilder
import com.drabeza.blockbuilder.persistence.provideAccountContextPersistenceModule
import com.drabeza.blockbuilder.push.sdk.PushNotificationModule
import com.drabeza.blockbuilder.push.sdk.config.NotificationConfiguration
import com.drabeza.kiwi.sdk.api.model.UserInfo
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.data.accountcontext.repository.AccountContextDataRepository
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.base.remote.cache.CacheSettings
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.analytics.events.IndexEvent
import com.drabeza.learning.core.analytics.events2.AppsFlyerTracker
import com.drabeza.learning.core.analytics.events2.ApsalarTracker
import com.drabeza.learning.core.analytics.events2.GoogleAnalyticsTracker
import com.drabeza.learning.core.platform.lifecycle.AppLifecycleCallbacks
import com.drabeza.learning.core.platform.lifecycle.KiwiSdkProvider
import com.drabeza.learning.core.presentation.splash.view.SplashActivity
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import io.branch.referral.Branch
import kiwi.sdk.android.app.KiwiApplication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

open class HubApplication : KiwiApplication(), KiwiSdkProvider {

    // region AndroidApplication methods
    private var sessionStartTime: Long? = null

    private fun registerCallbacks(callbacks: AppLifecycleCallbacks) {
        registerActivityLifecycleCallbacks(callbacks)
        registerComponentCallbacks(callbacks)
    }

    // Counts started activities; the session starts with the first one
    fun onActivityStarted() {
        // Set only when no session is open, so later starts keep the first start time.
        if (sessionStartTime == null) {
            sessionStartTime = currentElapsedTime()
        }
        activityCount++
    }

    // Logs the session duration once no activity is started anymore
    fun onActivityStopped() {
        // The guard keeps the count from going below zero if stops outnumber starts.
        if (activityCount > 0) {
            activityCount--
        }
        if (activityCount == 0) {
            // Example: start A, start B, stop A, stop B brings the count to 0 only after the last
            // stop, and only then is the duration logged.
            sessionStartTime?.let { logSessionDuration(it) }
        }
    }

    private fun currentElapsedTime(): Long {
        // Elapsed realtime is monotonic and includes deep sleep, so changes to the wall clock do
        // not distort session lengths.
        return SystemClock.elapsedRealtime()
    }
    // endregion

    // region Initialization Methods
    private fun initAppsFlyer() {
        AppsFlyerLib.getInstance().init(getString(StringResourceIds.appsflyer_key), null, this)
        AppsFlyerLib.getInstance().startTracking(this)

        // Runs after init so the AppsFlyer instance is configured before its UID is read.
        registerAppsFlyerId();
    }

    private fun initApsalar() {
        Apsalar.startSession(this, getString(StringResourceIds.apsalar_api_key), getString(StringResourceIds.apsalar_secret))
        Apsalar.setFBAppId(getString(StringResourceIds.facebook_app_id))
    }

    private fun initBilling() {
        BillingSettings.init(this)
    }

    private fun initBlockBuilder() {
        blockBuilder {
            setContext(this@HubApplication)
            setJsonResource(MiscIds.configuration)
            setRemoteJsonUrl(getString(R.string.blockbuilder_configuration_url))
            setDebugAnalyticsTrackerEnabled(false)
            setAccessibilityAnalyticsEventsEnabled(false)
            setAnalyticsVersion(AnalyticsEventVersion.V1)
            // LogConfigurer and AnalyticsConfigurer are passed as function references that receive
            // the log and analytics initializers.
            log(LogConfigurer::configureLogging)
            analytics(AnalyticsConfigurer::configureAnalytics)
        }

        // Sets trackers
        EventTracker.registerTracker(AppsFlyerTracker)
        EventTracker.registerTracker(ApsalarTracker)
        EventTracker.registerTracker(GoogleAnalyticsTracker)
    }

    private fun initBranch() {
        Branch.setAPIUrl(getString(R.string.branch_api_url))
        Branch.getAutoInstance(this)
    }

    private fun initCache() {
        CacheSettings.init(this)
    }

    private fun initDatabase() {
        FlowManager.init(FlowConfig.Builder(this).build())
    }

    private fun configureDebugMode() {
        if (resources.getBoolean(AttrIds.debug_mode_enabled)) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
    }

    private fun initAnalytics() {

        // Stored in the companion object, so getAnalyticsTracker returns null until this runs in
        // onCreate.
        analyticsTracker =  GoogleAnalytics
                .getInstance(this)
                .newTracker(resources.getString(StringResourceIds.analytics_tracking_id))

        analyticsTracker?.enableExceptionReporting(true)
        analyticsTracker?.enableAutoActivityTracking(true)
    }

    private fun initPlaceholder() {
    }

    fun syncKiwiUser() {
        val userInfo: UserInfo = kiwiSdk.user().retrieveLocalInformation().get()

        // Overwrites the shared user id each time this public method is called.
        LearningServerAPIBuilder.kiwiUserId = userInfo.userId
    }

    private fun syncKiwiAccount() {

        // Verify the current logged user
        val sessionStore = SharedPrefsSessionStore(this)
        if (sessionStore.isLoggedIn()) {
            // Only a logged-in session changes the account id; a logged-in user with no account id
            // stores an empty string.
            LearningServerAPIBuilder.kiwiAccountId = sessionStore.getLoggedUser()?.kiwiAccountId ?: ""
        }

    }

    private fun registerInterceptors() {
        LearningServerAPIBuilder.interceptors.add(HeaderInterceptor)
        LearningServerAPIBuilder.configure(this)
    }
    
    private fun initPushNotifications() {
        PushNotificationModule.getInstance()
                .configuration(NotificationConfiguration(DrawableIds.ic_launcher, SplashActivity::class.java.name))
                .init(applicationContext)
    }

    private fun registerAppsFlyerId() {

        // Verify the current logged user
        val sessionStore = SharedPrefsSessionStore(this)
        if (sessionStore.isLoggedIn()) {
            val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this)

            // Stores the AppsFlyer id of the logged user when there is one
            if (!appsFlyerId.isBlank()) {
                // A new repository is built on each call; nothing is stored for a user who is not
                // logged in.
                AccountContextDataRepository(provideAccountContextPersistenceModule())
                        .setAppsFlyerId(appsFlyerId)
            }
        }
    }
    // endregion

    // region Logging calls
    private fun logSessionDuration(startTime: Long) {
        // Example: a start at 10000 ms and a stop at 12500 ms give 2500 ms, which truncates to 2
        // seconds; anything under 1000 ms truncates to 0 and is not tracked.
        val elapsedTime = currentElapsedTime() - startTime
        val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime)
        if (isValidDuration(seconds)) {
            IndexEvent(seconds.toInt()).track()
        }
        // Cleared whether or not the event was tracked, so the next onActivityStarted opens a new
        // session.
        this.sessionStartTime = null
    }

    private fun isValidDuration(seconds: Long): Boolean {
        return seconds > 0
    }
    // endregion

    // region Android override methods
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes from secondary dex files can
        // load during startup.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so getInstance() works for everything onCreate calls; calling it before
        // this point throws because the property is lateinit.
        instance = this

        registerCallbacks(AppLifecycleCallbacks(this))
        registerInterceptors()
        syncKiwiUser()
        syncKiwiAccount()
        configureDebugMode()
        initDatabase()
        initCache()
        initBilling()
        initAnalytics()
        initApsalar()
        initPushNotifications()
        initPlaceholder()
        initBlockBuilder()
        initAppsFlyer()
        initBranch()
    }

    override fun onAppForeground() {
    }

    override fun onAppBackground() {
    }
    // endregion

    companion object {

        // region Companion object properties
        private var analyticsTracker: Tracker? = null
        /**
         * Shared through the companion object, unlike sessionStartTime, which belongs to the
         * instance.
         */
        private var activityCount = 0
        /**
         * A single thread runs submitted tasks one at a time in submission order.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // endregion

        // region Companion methods
        fun getAnalyticsTracker() = analyticsTracker

        /**
         * Throws ClassCastException if the application context is not a HubApplication.
         */
        fun getInstance(context: Context): HubApplication = context.applicationContext as HubApplication
        fun getExecutor(): ExecutorService = executor
        private lateinit var instance: HubApplication
        fun getInstance(): HubApplication = instance
        // endregion

    }

}
