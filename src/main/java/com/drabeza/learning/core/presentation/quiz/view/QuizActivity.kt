/*
 * Opens a quiz screen and hosts a single QuizFragment. createIntent packs the quiz URL, lesson
 * name, asset id, local-load flag, optional last result and tracking bundle into extras. onCreate
 * reads them back and passes them to QuizFragment.newInstance. On screens that are not large, it
 * locks the screen to portrait. The home button in the action bar acts as back.
 */
package com.drabeza.learning.core.presentation.quiz.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.quiz.model.QuizResult
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.util.theme.ConfigurationUtils

class QuizActivity : BaseActivity() {

    companion object {
        /**
         * Extra keys shared by createIntent and onCreate. A key changed in one place must match in
         * the other, or onCreate finds no value.
         */
        private const val QUIZ_URL_KEY = "QUIZ_JSON_URL"
        private const val LESSON_NAME = "LESSON_NAME"
        private const val ASSET_ID = "ASSET_ID"
        private const val LAST_SENT_RESULT = "LAST_SENT_RESULT"
        private const val SHOULD_LOAD_FROM_LOCAL = "SHOULD_LOAD_FROM_LOCAL"
        private const val TRACKING_PARAMETERS_BUNDLE = "TRACKING_PARAMETERS_BUNDLE"

        fun createIntent(
            context: Context,
            quizJsonUrl: String,
            lessonName: String,
            assetId: String,
            shouldLoadFromLocal: Boolean,
            lastSentResult: QuizResult? = null,
            trackingParametersBundle: TrackingParametersBundle
        ): Intent {
            val intent = Intent(context, QuizActivity::class.java)
            val extras = Bundle()
                .apply {
                    putString(QUIZ_URL_KEY, quizJsonUrl)
                    putString(LESSON_NAME, lessonName)
                    putString(ASSET_ID, assetId)
                    // lastSentResult may be null. onCreate reads it back as null and passes it on
                    // unchanged.
                    putParcelable(LAST_SENT_RESULT, lastSentResult)
                    putBoolean(SHOULD_LOAD_FROM_LOCAL, shouldLoadFromLocal)
                    putParcelable(TRACKING_PARAMETERS_BUNDLE, trackingParametersBundle)
                }
            intent.putExtras(extras)
            return intent
        }
    }

    private var actionBar: ActionBar? = null

    override fun configureActionBar(actionBar: ActionBar) {
        super.configureActionBar(actionBar)
        // Keeps the configured ActionBar and turns on the up arrow, whose taps reach
        // onOptionsItemSelected as android.R.id.home.
        this.actionBar = actionBar.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_quiz)

        // The layout is already set before these checks. If the URL, lesson name, asset id or
        // tracking bundle is missing, the screen stays without a fragment.
        val extras = intent?.extras ?: return
        val quizJsonUrl = extras.getString(QUIZ_URL_KEY) ?: return
        val lessonName = extras.getString(LESSON_NAME) ?: return
        val assetId = extras.getString(ASSET_ID) ?: return
        val lastSentResult = extras.getParcelable<QuizResult>(LAST_SENT_RESULT)
        // Read straight from the intent, so a missing flag becomes false.
        val shouldLoadFromLocal = intent.getBooleanExtra(SHOULD_LOAD_FROM_LOCAL, false)
        val trackingParametersBundle : TrackingParametersBundle = intent.getParcelableExtra(TRACKING_PARAMETERS_BUNDLE) ?: return

        // Large screens keep whatever orientation they were given. Smaller ones are fixed to
        // portrait.
        if (!ConfigurationUtils.isLargeScreen(resources.configuration)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        putFragmentOnScreen(
            QuizFragment.newInstance(
                quizJsonUrl,
                lessonName,
                assetId,
                shouldLoadFromLocal,
                lastSentResult,
                trackingParametersBundle
            ), ViewIds.activity_exercises_container
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId) {
        // The up arrow follows the same path as the system back button.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
