package com.drabeza.blockbuilder.persistence.data

import android.content.Context
import android.content.SharedPreferences
import com.drabeza.blockbuilder.persistence.base.BasePersistenceModule
import io.reactivex.Completable

/**
 * Keeps every value as a string in the module's own shared preferences file.
 */
internal class SharedPreferencesPersistenceModule(private val context: Context) : BasePersistenceModule() {

    companion object {
        private const val PREFERENCES_NAME = "com.drabeza.blockbuilder.persistence"
    }

    private lateinit var preferences: SharedPreferences

    private fun getPreferences(): SharedPreferences {
        assertInitialization()
        return preferences
    }

    override fun initialize(): Completable = Completable.fromAction {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        isInitialized.set(true)
    }

    override fun clear() {
        getPreferences().edit().clear().apply()
    }

    override fun getAllValues(): Map<String, String> =
        getPreferences().all.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

    override fun getBooleanValue(key: String, defaultValue: Boolean?): Boolean? =
        getStringValue(key)?.let { java.lang.Boolean.parseBoolean(it) } ?: defaultValue

    override fun getIntValue(key: String, defaultValue: Int?): Int? =
        getStringValue(key)?.let { java.lang.Integer.parseInt(it) } ?: defaultValue

    override fun getStringValue(key: String, defaultValue: String?): String? =
        getPreferences().getString(key, defaultValue)

    override fun keyExists(key: String): Boolean = getPreferences().contains(key)

    override fun setValue(key: String, value: String) {
        getPreferences().edit().putString(key, value).apply()
    }

    override fun setValue(key: String, value: Int) = setValue(key, value.toString())

    override fun setValue(key: String, value: Boolean) = setValue(key, value.toString())

    override fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String>) {
        val editor = getPreferences().edit()
        dataFromOtherPersistenceMap.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }
}
