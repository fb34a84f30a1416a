/*
 * Keeps billing, subscription and playback preferences as strings in a private SharedPreferences
 * file called "billing_settings", reached through the Key enum. init must run first: until then
 * every read returns null, and writes, deletes and clear do nothing. A missing entry reads as that
 * Key's defaultValue. The install-referrer MSISDN is only read or updated while the restore flag
 * reads as true.
 */
package com.drabeza.learning.core.data.billing.settings

import android.content.Context
import android.content.SharedPreferences
import com.drabeza.learning.core.domain.video.model.VideoResolution
import com.drabeza.learning.core.billing.repository.Msisdn

object BillingSettings {

    const val UNIX_TIMESTAMP_TO_DATE_MULTIPLIER = 1000

    private var sharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("billing_settings", Context.MODE_PRIVATE)
    }

    fun delete(key: Key) = delete(key.name)

    fun write(key: Key, value: String?) = write(key.name, value)

    /**
     * Falls back to the key's own default when the entry is absent, but still gives null before
     * init.
     */
    fun read(key: Key): String? = read(key.name, key.defaultValue)

    fun extractMsisdnFromInstallReferrer(): String? = if (shouldTryToRestoreSubscriptionFromInstallReferrer()) {
        read(Key.USER_MSISDN_TAKEN_FROM_INSTALL_REFERRER)
    } else {
        null
    }

    val userMSisdn: String?
        get() = read(Key.SUBSCRIPTION_MSISDN)

    /**
     * String.toBoolean is true only for "true" in any letter case, so any other stored text means
     * false; an absent entry uses the default "false".
     */
    fun shouldTryToRestoreSubscriptionFromInstallReferrer(): Boolean =
            read(Key.SHOULD_TRY_TO_RESTORE_SUBSCRIPTION_USING_INSTALL_REFERRER)?.toBoolean()
                    ?: false

    /**
     * Writes only while the restore flag is on and the value differs from the stored one, which
     * avoids a needless write of an equal MSISDN.
     */
    fun updateMsisdnFromInstallReferrerIfNeeded(newMsisdn: Msisdn) {
        if (shouldTryToRestoreSubscriptionFromInstallReferrer() && newMsisdn.msisdnString != extractMsisdnFromInstallReferrer()
        ) {
            updateMsisdnFromInstallReferrer(newMsisdn.msisdnString)
        }
    }

    private fun updateMsisdnFromInstallReferrer(newValue: String?) {
        write(Key.USER_MSISDN_TAKEN_FROM_INSTALL_REFERRER, newValue)
    }

    // The flag is stored as the string form of a boolean
    fun userHasSubscription(): Boolean? = read(Key.HAS_SUBSCRIPTION)?.equals(true.toString())

    fun clear() {
        // Removes every key, so every later read falls back to its Key default.
        sharedPreferences?.edit()?.clear()?.apply()
    }

    private fun delete(key: String) {
        sharedPreferences?.edit()?.remove(key)?.apply()
    }

    private fun read(key: String, defaultValue: String?) = sharedPreferences?.getString(key, defaultValue)

    /**
     * A null key is dropped silently; putString with a null value removes the entry in
     * SharedPreferences, so the key then reads as its default.
     */
    private fun write(key: String?, value: String?) {
        key?.let {
            sharedPreferences?.edit()?.putString(it, value)?.apply()
        }
    }

    /**
     * The enum constant name is the stored preference key, and defaultValue is what read returns
     * when that key is absent.
     */
    enum class Key(val defaultValue: String?) {
        HAS_SUBSCRIPTION(false.toString()),
        SUBSCRIPTION_EXPIRATION_DATE(null),
        SUBSCRIPTION_ACTIVATION_DATE(null),
        DOWNLOAD_WITH_MOBILE_DATA(false.toString()),
        ENABLE_NOTIFICATIONS(true.toString()),
        ENABLE_AUTOMATIC_PLAY(true.toString()),
        SUBSCRIPTION_MSISDN(null),
        USER_MSISDN_TAKEN_FROM_INSTALL_REFERRER(null),
        SHOULD_TRY_TO_RESTORE_SUBSCRIPTION_USING_INSTALL_REFERRER(false.toString()),
        DEFAULT_VIDEO_QUALITY(VideoResolution.MEDIUM.resolution)
    }
}
