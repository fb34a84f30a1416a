package com.drabeza.blockbuilder.core.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * Keeps the last configuration JSON and small models (as JSON) in the module's shared preferences.
 */
class CacheModule(context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "com.drabeza.blockbuilder.cache"
        private const val CONFIGURATION_JSON_KEY = "configuration_json"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val gson: Gson by lazy { Gson() }

    fun getConfigurationJson(): String? = preferences.getString(CONFIGURATION_JSON_KEY, null)

    fun persistConfigurationJson(json: String) {
        preferences.edit().putString(CONFIGURATION_JSON_KEY, json).apply()
    }

    fun <T : Any> read(key: String, clazz: KClass<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, clazz.java) }

    fun save(key: String, value: Any) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }
}
