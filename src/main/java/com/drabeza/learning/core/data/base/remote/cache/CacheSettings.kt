/*
 * Stores one Long per Key in a private SharedPreferences file named cache_settings, using the enum
 * constant's name as the key. init must run first; until then writes, deletes and clear do
 * nothing, and read returns 0.
 */
package com.drabeza.learning.core.data.base.remote.cache

import android.content.Context
import android.content.SharedPreferences

object CacheSettings {

    //region Properties
    private var sharedPreferences: SharedPreferences? = null
    //endregion

    //region Initializers
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("cache_settings", Context.MODE_PRIVATE)
    }
    //endregion

    //region Public functions
    fun clear() {
        sharedPreferences?.edit()?.clear()?.apply()
    }

    /**
     * When nothing is stored for the key, its defaultValue is returned, e.g.
     * SHOWCASE_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS reads 1 after clear or delete.
     */
    fun read(key: Key): Long = read(key.name, key.defaultValue)

    fun write(key: Key, value: Long) = write(key.name, value)

    fun delete(key: Key) {
        delete(key.name)
    }
    //endregion

    //region Private functions
    private fun read(key: String, defaultValue: Long): Long {
        // The 0L fallback applies only before init and ignores the key's default.
        return sharedPreferences?.getLong(key, defaultValue) ?: 0L
    }

    private fun write(key: String, value: Long) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the value.
        sharedPreferences?.edit()?.putLong(key, value)?.apply()
    }

    private fun delete(key: String) {
        sharedPreferences?.edit()?.remove(key)?.apply()
    }
    //endregion

    enum class Key(val defaultValue: Long) {
        COURSE_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS(0L),
        SHOWCASE_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS(1L),
        CATEGORY_LIST_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS(2L),
        SHOWCASE_UNFINISHED_COURSE_LIST_QUERY_LAST_REQUEST_SYSTEM_TIME_IN_MILLIS(3L)
    }
}
