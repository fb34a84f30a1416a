package com.drabeza.learning.core.presentation

import android.view.View
import android.widget.AbsSpinner
import android.widget.SpinnerAdapter
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import contentserver.ContentServer
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAdapterView
import rx.android.plugins.RxAndroidPlugins
import rx.android.plugins.RxAndroidSchedulersHook
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers

/** The app as it starts, with its SDK's endpoint setting pointed at the SDK server stand-in. */
class StandInHubApplication : HubApplication() {
    override fun onCreate() {
        KiwiTestServer.configureApp()
        super.onCreate()
    }
}

/**
 * The content server stand-in in-process, with the app's Rx work run at once on the calling
 * thread, so a screen shows its data as soon as it is created.
 */
fun startContentServer(): ContentServer {
    RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
    RxJavaHooks.setOnNewThreadScheduler { Schedulers.immediate() }
    RxAndroidPlugins.getInstance().reset()
    RxAndroidPlugins.getInstance().registerSchedulersHook(object : RxAndroidSchedulersHook() {
        override fun getMainThreadScheduler() = Schedulers.immediate()
    })
    return ContentServer.start(0).also { LearningServerAPIBuilder.baseUrl = it.baseUrl() }
}

/** The texts of the view [textId] in each row the list lays out. */
fun RecyclerView.rowTexts(textId: Int): List<String> {
    measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(textId).text.toString() }
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * AbsSpinner as the platform has it: setSelection only asks for a layout, after which the spinner
 * reports a selection. Robolectric's own shadow calls the selection listener at once, even with
 * position -1, which selects nothing on a device.
 */
@Implements(AbsSpinner::class)
class PlatformAbsSpinner : ShadowAdapterView<SpinnerAdapter>()
