/*
 * Turns the result of the Branch session setup into exactly one onDeepLinkReceived call. That call
 * gets the referring link when one is present, and null on an error or when the key is missing.
 */
package com.drabeza.learning.core.presentation.splash.view

import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

internal class SplashBranchListener(private val activity: SplashActivity) : Branch.BranchReferralInitListener {

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        when {
            // An error wins even when referring parameters were also returned.
            error != null -> {
                activity.presenter?.onDeepLinkReceived(null)
            }
            referringParams != null && referringParams.has("~referring_link") -> {
                val deepLink = referringParams["~referring_link"] as String
                activity.presenter?.onDeepLinkReceived(deepLink)
            }
            else -> {
                activity.presenter?.onDeepLinkReceived(null)
            }
        }
    }
}
