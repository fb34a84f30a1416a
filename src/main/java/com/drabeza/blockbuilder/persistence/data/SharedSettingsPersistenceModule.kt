package com.drabeza.blockbuilder.persistence.data

import com.drabeza.blockbuilder.persistence.base.BasePersistenceModule
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement
import io.reactivex.Completable

/**
 * Reads the Kiwi shared settings of the module's namespace: fetched from the server, else the
 * local copy. The SDK has no call to write shared settings, so values set here live only in this
 * module's memory.
 */
internal class SharedSettingsPersistenceModule(private val userManagement: RxKiwiUserManagement) : BasePersistenceModule() {

    companion object {
        private const val SHARED_SETTINGS_NAMESPACE = "blockbuilder"
    }

    private var values: MutableMap<String, String> = mutableMapOf()

    private fun getValues(): MutableMap<String, String> {
        assertInitialization()
        return values
    }

    override fun initialize(): Completable = when (isInitialized.get()) {
        true -> Completable.complete()
        false -> userManagement
                .fetchSharedSettings(SHARED_SETTINGS_NAMESPACE)
                .onErrorResumeNext { _: Throwable -> userManagement.retrieveLocalSharedSettings(SHARED_SETTINGS_NAMESPACE) }
                .map<MutableMap<String, String>> { HashMap(it) }
                .onErrorReturn { mutableMapOf() }
                .doOnSuccess {
                    values = it
                    isInitialized.set(true)
                }
                .ignoreElement()
    }

    override fun clear() = getValues().clear()

    override fun getAllValues(): Map<String, String> = getValues().toMap()

    override fun getBooleanValue(key: String, defaultValue: Boolean?): Boolean? =
            getStringValue(key)?.let { java.lang.Boolean.parseBoolean(it) } ?: defaultValue

    override fun getIntValue(key: String, defaultValue: Int?): Int? =
            getStringValue(key)?.let { java.lang.Integer.parseInt(it) } ?: defaultValue

    override fun getStringValue(key: String, defaultValue: String?): String? = getValues()[key] ?: defaultValue

    override fun keyExists(key: String): Boolean = getValues().containsKey(key)

    override fun setValue(key: String, value: String) {
        getValues()[key] = value
    }

    override fun setValue(key: String, value: Int) = setValue(key, value.toString())

    override fun setValue(key: String, value: Boolean) = setValue(key, value.toString())

    override fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String>) {
        getValues().putAll(dataFromOtherPersistenceMap)
    }
}
