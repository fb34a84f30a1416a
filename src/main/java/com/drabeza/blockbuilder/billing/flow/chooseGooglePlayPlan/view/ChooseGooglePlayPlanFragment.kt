/*
 * Screen that lists Google Play subscription plans, links the terms and privacy policy, and
 * reports plan choices and the terms checkbox state to a presenter. The fragment reads the two
 * policy URLs from its arguments, then starts the presenter, which drives the screen back through
 * the ChooseGooglePlayPlanView methods. Plan rows report clicks through the adapter Listener
 * method, which adds the checkbox state and forwards the click to the presenter. The presenter is
 * created lazily on first use, and its subscriptions are released in onDestroy.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationGooglePlaySkuPlan
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationRenewPeriod
import com.drabeza.blockbuilder.billing.configuration.PlanListDirection
import com.drabeza.blockbuilder.billing.flow.BillingFragment
import com.drabeza.blockbuilder.billing.flow.BillingTrackingStageFragment
import com.drabeza.blockbuilder.billing.flow.R
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.adapter.ChooseGooglePlayPlanAdapter
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.analyticsEvents.ChooseGooglePlayPlanTermsNotAcceptedAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.presenter.ChooseGooglePlayPlanPresenter
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.provideChooseGooglePlayPlanPresenter
import com.drabeza.blockbuilder.core.extensions.addSpanClick
import com.drabeza.blockbuilder.core.extensions.navigateToBrowser
import com.drabeza.blockbuilder.core.extensions.setSpannableText
import com.drabeza.blockbuilder.core.extensions.toSpannableString
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.blockbuilder.flow.util.PaddingItemDecoration
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.show
import java.util.concurrent.TimeUnit

internal class ChooseGooglePlayPlanFragment : BillingTrackingStageFragment(),
        ChooseGooglePlayPlanView, ChooseGooglePlayPlanAdapter.Listener {

    /**
     * Built on first access, which is normally the onInitialize call in onActivityCreated, with
     * this fragment passed in as the view.
     */
    private val presenter: ChooseGooglePlayPlanPresenter by lazy {
        provideChooseGooglePlayPlanPresenter(this)
    }
    /**
     * Blank until extractArguments runs; the link click handlers read this field at click time,
     * not when the spans are created.
     */
    private var termsOfUseUrl: String = ""
    private var privacyPolicyUrl: String = ""
    /**
     * Each lookup reads the current view, so these return null while no view exists.
     */
    private val contentLayout: ViewGroup? get() = run { view?.findViewById<ViewGroup>(
            R.id.choose_google_play_plan_content_layout) }
    private val loadingLayout: View? get() = run { view?.findViewById<View>(
            R.id.choose_google_play_plan_loading) }

    /**
     * Screen name that the base tracking fragment uses for analytics.
     */
    override val analyticsScreenName: String = "subscribe_google_play"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments are read before the presenter starts, so the URL fields already hold their
        // values when it first calls back into this view.
        extractArguments()
        presenter.onInitialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown, so presenter subscriptions end with the fragment rather
        // than with its view.
        presenter.releaseSubscriptions()
    }

    private fun extractArguments() {
        // A missing bundle or a missing key both leave an empty string, never null.
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL) ?: ""
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL) ?: ""
    }

    private fun configureClickableLinks() {
        // Both click spans are added to this one spannable string, which is then set on a single
        // TextView.
        val termsText = getString(R.string.choose_google_play_plan_accept_terms).toSpannableString()
        val termsLink = getString(R.string.choose_google_play_plan_terms)
        termsText.addSpanClick(termsLink) {
            navigateToBrowser(termsOfUseUrl)
        }

        val privacyPolicyLink = getString(R.string.choose_google_play_plan_privacy_policy)
        termsText.addSpanClick(privacyPolicyLink) {
            navigateToBrowser(privacyPolicyUrl)
        }

        // Looked up through the activity, not the fragment view; if the activity or the view is
        // absent, the text is left as it was.
        activity?.findViewById<TextView>(R.id.choose_google_play_plan_terms_text)?.let {
            it.setSpannableText(termsText)
        }
    }

    override fun displayInitializationInfo(googlePlayPlans: List<BillingConfigurationGooglePlaySkuPlan>,
        termsRequired: Boolean, listDirection: PlanListDirection, listPaddingDp: Float) {

        // Maps the configured direction onto the RecyclerView orientation constant that
        // LinearLayoutManager expects.
        val orientation = when (listDirection) {
            PlanListDirection.HORIZONTAL -> RecyclerView.HORIZONTAL
            PlanListDirection.VERTICAL -> RecyclerView.VERTICAL
        }

        // requireView throws if the fragment has no view, so this must run while the view exists.
        requireView().findViewById<RecyclerView>(R.id.choose_google_play_plan_plans_recycler)
                ?.layoutManager = LinearLayoutManager(context, orientation, false)

        requireView().findViewById<RecyclerView>(R.id.choose_google_play_plan_plans_recycler)
                ?.addItemDecoration(PaddingItemDecoration(listPaddingDp.getDp()))

        requireView().findViewById<RecyclerView>(R.id.choose_google_play_plan_plans_recycler)
                ?.adapter =
                ChooseGooglePlayPlanAdapter(
                        this,
                        activity!!,
                        googlePlayPlans,
                        termsRequired)
    }

    override fun displayShouldAcceptTermsError() {
        // Taken before the dialog is built, so the measured time also includes building and
        // showing it.
        val acceptTermsErrorDialogInitTime = System.nanoTime()

        // With no activity, no dialog is shown and no analytics event is sent.
        activity?.let {
            val dialog = AlertDialog.Builder(it)
                    .setTitle(R.string.choose_google_play_plan_accept_terms_dialog_title)
                    .setMessage(R.string.choose_google_play_plan_accept_terms_dialog_message)
                    .setPositiveButton(R.string.choose_google_play_plan_accept_terms_dialog_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()

            // Tracks how long the dialog stayed open
            dialog.setOnDismissListener {
                // toSeconds truncates, so a dialog open for 2.9 seconds is reported as 2.
                val dialogDurationInSeconds =
                    TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - acceptTermsErrorDialogInitTime)

                ChooseGooglePlayPlanTermsNotAcceptedAnalyticsEvent(dialogDurationInSeconds).track()
            }

            dialog.show()
        }
    }

    override fun initializeListeners() {
        requireView().findViewById<TextView>(R.id.choose_google_play_plan_faq_text)
                ?.setOnClickListener {
                    // The FAQ link goes through the presenter, which may answer through openUrl.
                    presenter.openFaqPage()
                }

        activity?.findViewById<CheckBox>(R.id.choose_google_play_plan_terms_check)
                ?.setOnClickListener {
                    // Only a click is reported here; the checked state is read later, in
                    // onGooglePlayPlanClick.
                    presenter.onTermsClick()
                }

        // Runs last, after both click listeners are set.
        configureClickableLinks()
    }

    override fun navigateToSuccessScreen() {
        // The NEXT_SCREEN extra tells the parent billing flow to show the success screen.
        notifyFinishedState(Intent().putExtra(
                "NEXT_SCREEN", BillingFragment.Navigation.SUCCESS))
    }

    override fun onGooglePlayPlanClick(position: Int, planName: String, activity: Activity,
        planPeriod: BillingConfigurationRenewPeriod?) {
        // The checkbox is found through the activity that the adapter passes in, not through this
        // fragment's view.
        val termsCheckbox = activity.findViewById<CheckBox>(R.id.choose_google_play_plan_terms_check)
        val termsRequired = termsCheckbox.isChecked

        // The checkbox's checked state is passed in the presenter's termsRequired position.
        presenter.onGooglePlayPlanClick(position, planName, activity, termsRequired, planPeriod)
    }

    override fun openUrl(url: String?) {
        // A null or empty URL is only logged, and no activity is started.
        if (url.isNullOrEmpty())
            BlockBuilderLogger.e(TAG, "FAQ url received was null or empty")
        else
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showLoading() {
        // Both layouts are nullable getters, so without a view this call does nothing.
        contentLayout?.hide()
        loadingLayout?.show()
    }

    override fun hideLoading() {
        loadingLayout?.hide()
        contentLayout?.show()
    }

    /**
     * The base fragment inflates this layout.
     */
    override fun getLayoutResId(): Int {
        return R.layout.choose_google_play_plan_skin
    }

    /**
     * Keys shared by newInstance and extractArguments; the two must stay in sync.
     */
    private object Argument {
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
    }

    companion object {
        /**
         * Builds the fragment with both URLs in its arguments, where extractArguments reads them
         * back after the activity is created.
         */
        fun newInstance(termsOfUseUrl: String, privacyPolicyUrl: String) =
                ChooseGooglePlayPlanFragment().apply {
                    arguments = Bundle().apply {
                        putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
                        putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
                    }
                }
    }

}
