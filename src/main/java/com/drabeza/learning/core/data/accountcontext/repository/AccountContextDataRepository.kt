/*
 * Stores and reads one string under a fixed key through the injected PersistenceModule, acting as
 * the AppsFlyerIdSetter implementation. The private helpers wrap the module so that every read
 * falls back to a default the caller passes in.
 */
package com.drabeza.learning.core.data.accountcontext.repository

import com.drabeza.blockbuilder.persistence.PersistenceModule
import com.drabeza.learning.core.domain.tracking.appsflyer.AppsFlyerIdSetter

class AccountContextDataRepository(
    private val persistenceModule: PersistenceModule
) : AppsFlyerIdSetter {
    private object PreferencesKeys {
        const val APPSFLYER_ID = "appsflyer_id"
    }

    private fun setStringPreference(key: String, value: String) {
        persistenceModule.setValue(key, value)
    }

    private fun getStringPreference(key: String, default: String): String {
        // The module can yield null, so the elvis below returns the default in that case as well
        // as when nothing is stored.
        val persistedValue = persistenceModule.getStringValue(key, default)
        return persistedValue ?: default
    }

    override fun setAppsFlyerId(value: String) {
        setStringPreference(PreferencesKeys.APPSFLYER_ID, value)
    }

    fun getAppsFlyerId(): String {
        return getStringPreference(PreferencesKeys.APPSFLYER_ID, "")
    }
}
