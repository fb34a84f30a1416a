/*
 * Settings screen that copies stored preference strings into three switches and a video quality
 * label, and writes them back when the user changes them. onCreate reads each value from
 * BillingSettings, builds the quality dialog, and attaches listeners last, so setting the initial
 * switch states causes no writes or analytics events. A quality choice goes from the dialog's
 * apply callback into BillingSettings and then back into the label through
 * refreshVideoQualityText. The IntentFactory companion puts a flag into a nested bundle, and
 * readOverrideBackButton reads it back to decide whether the up arrow behaves like back.
 */
package com.drabeza.learning.core.presentation.settings.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.drabeza.blockbuilder.videoplayer.VideoContentSpec
import com.drabeza.blockbuilder.videoplayer.VideoQualitiesDialog
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent
import com.drabeza.learning.core.analytics.events.ToggleEvent
import com.drabeza.learning.core.analytics.events.ToggleStateEvent
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.util.theme.ConfigurationUtils
import com.drabeza.learning.core.common.ViewMarker
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.billing.settings.BillingSettings.Key
import com.drabeza.learning.core.data.billing.settings.BillingSettings.Key.DEFAULT_VIDEO_QUALITY
import com.drabeza.learning.core.data.billing.settings.BillingSettings.Key.DOWNLOAD_WITH_MOBILE_DATA
import com.drabeza.learning.core.data.billing.settings.BillingSettings.Key.ENABLE_AUTOMATIC_PLAY
import com.drabeza.learning.core.data.billing.settings.BillingSettings.Key.ENABLE_NOTIFICATIONS
import com.drabeza.learning.core.presentation.clearcontentcourses.view.ClearContentCoursesActivity
import com.drabeza.learning.core.domain.video.model.VideoResolution

class SettingsActivity: BaseActivity(), ViewMarker {

  /**
   * Null until createQualitiesDialog runs in onCreate; while it is null, showQualitiesDialog does
   * nothing.
   */
  private var qualitiesDialog: VideoQualitiesDialog? = null

  /**
   * Builds the intent that opens the settings screen.
   */
  companion object IntentFactory {
    val overrideBackButtonKey = "OVERRIDE_ACTION_BAR_BACK_BUTTON"
    val settingsExtraKey = "SETTINGS_EXTRA"

    /**
     * The flag is stored inside a Bundle under settingsExtraKey rather than directly on the
     * intent, so readers must fetch that bundle first, as readOverrideBackButton does.
     */
    fun createIntent(
        context: FragmentActivity,
        overrideBackButton: Boolean
    ): Intent {
      val intent = Intent(context, SettingsActivity::class.java)
      val args = Bundle()
      args.putBoolean(overrideBackButtonKey, overrideBackButton)
      intent.putExtra(settingsExtraKey, args)

      return intent
    }
  }

  private inner class QualityApplyListener : VideoQualitiesDialog.OnQualityApplyListener {
    /**
     * Only a QualitiesSpec is handled. The first spec marked isDefault is taken as the user's
     * choice; if none is marked, nothing is saved and the label is left as it was.
     */
    override fun onApply(videoContentSpec: VideoContentSpec) {
      if (videoContentSpec is VideoContentSpec.QualitiesSpec) {

        val selectedSpec = videoContentSpec.specs.find { it.isDefault }

        selectedSpec?.let {
          BillingSettings.write(BillingSettings.Key.DEFAULT_VIDEO_QUALITY, it.quality)
          refreshVideoQualityText() // Updates the displayed quality
        }
      }
    }
  }

  private fun createQualitiesDialog() {
    // The !! throws if no default quality is stored, so this method needs a stored value before
    // onCreate reaches it.
    val default = BillingSettings.read(Key.DEFAULT_VIDEO_QUALITY)!!

    // Each option is marked default only when the stored string equals its resolution exactly. For
    // example, a stored MEDIUM resolution marks only qualityMed, and a stored value that matches
    // none leaves all three unmarked.
    val qualityLow = VideoContentSpec.EncryptedContentSpec(
        quality = VideoResolution.LOW.resolution,
        isDefault = default == VideoResolution.LOW.resolution,
        encryptedVideoUrl = ""
    )
    val qualityMed = VideoContentSpec.EncryptedContentSpec(
        quality = VideoResolution.MEDIUM.resolution,
        isDefault = default == VideoResolution.MEDIUM.resolution,
        encryptedVideoUrl = ""
    )
    val qualityHigh = VideoContentSpec.EncryptedContentSpec(
      quality = VideoResolution.HIGH.resolution,
      isDefault = default == VideoResolution.HIGH.resolution,
      encryptedVideoUrl = ""
    )

    val spec = VideoContentSpec.QualitiesSpec(
        listOf(qualityLow, qualityMed, qualityHigh)
    )
    // Built once per onCreate and reused by every later tap on the quality row.
    qualitiesDialog = VideoQualitiesDialog.newInstance(
        spec = spec,
        qualityApplyListener = QualityApplyListener()
    )
  }

  override val screenName: String = "configuration" // Analytics screen name

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(LayoutIds.activity_settings)
    // Lock portrait orientation unless the screen is large.
    val config = resources.configuration
    if (!ConfigurationUtils.isLargeScreen(config)) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    val mobileDataToggle = findViewById<Switch?>(ViewIds.toggle_mobile_data_usage)
    mobileDataToggle?.apply {
      // Values are stored as strings, and toBoolean is true only for "true" in any letter case. A
      // missing value, any other text or an exception from the read leaves the switch off. The two
      // toggles below follow the same rule.
      val isMobileDataAllowed = try {
        BillingSettings.read(
            key = DOWNLOAD_WITH_MOBILE_DATA
        )?.toBoolean() ?: false
      } catch (ignored: Exception) {
        false
      }
      isChecked = isMobileDataAllowed
    }

    val notificationsToggle = findViewById<Switch?>(ViewIds.toggle_notifications)
    notificationsToggle?.apply {
      val notificationsEnabled = try {
        BillingSettings.read(
          key = ENABLE_NOTIFICATIONS
        )?.toBoolean() ?: false
      } catch (ignored: Exception) {
        false
      }
      isChecked = notificationsEnabled
    }

    val automaticPlayToggle = findViewById<Switch?>(ViewIds.toggle_automatic_play)
    automaticPlayToggle?.apply {
      val autoPlayEnabled = try {
        BillingSettings.read(
          key = ENABLE_AUTOMATIC_PLAY
        )?.toBoolean() ?: false
      } catch (ignored: Exception) {
        false
      }
      isChecked = autoPlayEnabled
    }

    // Order matters: the label and the dialog both read the stored quality, and setupListeners
    // runs after the isChecked assignments above so that they trigger no listener.
    refreshVideoQualityText()
    createQualitiesDialog()
    showVersion()
    setupListeners()
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    // The up arrow acts as back only when the launching intent set the override flag. Otherwise,
    // or when item is null, the base class handles the click.
    val handled = if (android.R.id.home == item?.itemId
      && readOverrideBackButton()
    ) {
      onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
    return handled
  }

  private fun setupListeners() {
    // These lookups use non-null types, so each of these views must exist in activity_settings,
    // whereas onCreate tolerated a missing switch.
    findViewById<TextView>(ViewIds.clear_offline_content)
        .setOnClickListener {
          ScreenButtonEvent(
              screenName = screenName,
              buttonName = "delete_off_content"
          ).sendEvent()
          clearOfflineContent()
        }
    findViewById<Switch>(ViewIds.toggle_mobile_data_usage)
        .setOnCheckedChangeListener { _, isChecked ->
          setMobileDataDownload(isChecked)
        }
    findViewById<Switch>(ViewIds.toggle_notifications)
        .setOnCheckedChangeListener { _, isChecked ->
          setNotificationsEnabled(isChecked)
        }
    findViewById<Switch>(ViewIds.toggle_automatic_play)
      .setOnCheckedChangeListener { _, isChecked ->
        setAutomaticPlay(isChecked)
      }
    findViewById<RelativeLayout?>(ViewIds.video_quality_layout)?.setOnClickListener {
      showQualitiesDialog()
    }
  }

  private fun showVersion() {
    // The version is a fixed literal passed as the format argument of settings_version.
    findViewById<TextView>(ViewIds.version).text = getString(
        StringResourceIds.settings_version,
        "3.3.1"
    )
  }

  fun clearOfflineContent() {
    startActivity(Intent(this, ClearContentCoursesActivity::class.java))
  }

  private fun readOverrideBackButton(): Boolean {
    // Stays false when the intent, the nested bundle or the key is missing; getBoolean also
    // returns false for an absent key.
    var override = false
    intent?.getBundleExtra(
        IntentFactory.settingsExtraKey
    )?.let { args ->
      override =
        args.getBoolean(
            IntentFactory.overrideBackButtonKey)
    }
    return override
  }

  override fun configureActionBar(actionBar: ActionBar) {
    super.configureActionBar(actionBar)

    actionBar.apply {
      setDisplayShowTitleEnabled(true)
      setDisplayHomeAsUpEnabled(true)
      setTitle(StringResourceIds.title_settings)
    }
  }

  /**
   * Stores "true" or "false", which onCreate's toBoolean parse reads back unchanged, then logs a
   * ToggleEvent.
   */
  fun setMobileDataDownload(state: Boolean) {
    BillingSettings.write(
        key = DOWNLOAD_WITH_MOBILE_DATA,
        value = state.toString()
    )
    ToggleEvent(
        isEnabled = state,
        screenName = screenName,
        buttonName = "mobile_data_download"
    ).sendEvent()
  }

  /**
   * Uses the same storage format but logs a ToggleStateEvent instead of a ToggleEvent.
   */
  fun setNotificationsEnabled(state: Boolean) {
    BillingSettings.write(
        key = ENABLE_NOTIFICATIONS,
        value = state.toString()
    )
    ToggleStateEvent(
        isEnabled = state,
        screenName = screenName,
        buttonName = "notifications"
    ).sendEvent()
  }

  /**
   * Only stores the value; no analytics event is sent for this toggle.
   */
  fun setAutomaticPlay(state: Boolean) {
    BillingSettings.write(
      key = ENABLE_AUTOMATIC_PLAY,
      value = state.toString()
    )
  }

  private fun showQualitiesDialog() {
    // Shown under the fixed tag "qualities_dialog" each time the quality row is tapped.
    supportFragmentManager?.let {
      qualitiesDialog?.show(
          it,
          "qualities_dialog"
      )
    }
  }

  /**
   * Shows the raw stored string, or empty text when nothing is stored or the read throws.
   */
  private fun refreshVideoQualityText() {
    findViewById<TextView?>(ViewIds.video_quality)?.let {
      it.text = try {
        BillingSettings.read(DEFAULT_VIDEO_QUALITY) ?: ""
      } catch (ignored: Exception) {
        ""
      }
    }
  }
}
