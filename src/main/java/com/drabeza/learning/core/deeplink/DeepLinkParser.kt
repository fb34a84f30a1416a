/*
 * Reads a course identifier for the launching activity, first from the intent's deep link URI and,
 * if that gives nothing, from Facebook's deferred app link data. observeCourseId wraps both
 * sources in one Single, so the caller gets either a path string or an error. Voucher and course
 * query values are pulled from a given link string separately, by plain substring search.
 */
package com.drabeza.learning.core.deeplink

import android.app.Activity
import android.content.Context
import com.facebook.applinks.AppLinkData
import rx.Single
import rx.SingleSubscriber

class DeepLinkParser(deepLinkActivity: Activity) {
    private val intent = deepLinkActivity.intent
    private val context: Context = deepLinkActivity

    /**
     * If "course" occurs but "course=" does not, substringAfter returns the whole link unchanged.
     */
    fun parseCourseId(link: String?) =
        link?.takeIf { it.contains("course") }?.substringAfter("course=")

    private fun parseVoucher(link: String?) =
        link?.takeIf { it.contains("voucher") }
            ?.substringAfter("voucher=")

    fun getVoucher(link: String?) = parseVoucher(link)

    // Path of the launching intent's deep link, without its query string
    private fun readIntentPath(): String? {
        val uri = intent?.data?.toString()

        return if ("educa://open" == uri) null else uri?.substringAfter("/")
            ?.replaceAfter("?", "")
            ?.replace("?", "")
    }

    fun observeCourseId(): Single<String> {

        // The intent is read only when the Single is subscribed, not when it is created.
        return Single.create({ parentSubscriber ->
            val courseId = readIntentPath()
            when{
                courseId != null -> parentSubscriber.onSuccess(courseId)
                else -> requestCourseFromAppLinks(parentSubscriber)
            }
        })
    }

    /**
     * The Single succeeds or fails from Facebook's completion callback.
     */
    private fun requestCourseFromAppLinks(subscriber: SingleSubscriber<in String>) =
        AppLinkData.fetchDeferredAppLinkData(context, AppLinkData.CompletionHandler { appLinkData ->
            val targetUrl = appLinkData?.let(this::readTargetUrl)

            // A null appLinkData or a missing target_url both end in this error.
            if (targetUrl != null) subscriber.onSuccess(targetUrl)
            else subscriber.onError(Exception("Couldn't find course id on deep link"))
        })

    // Part of the deferred app link's target URL after the first slash
    private fun readTargetUrl(appLinkData: AppLinkData): String? =
        (appLinkData.argumentBundle?.get("target_url") as String?)?.substringAfter("/")

    companion object
}
