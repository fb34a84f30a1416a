package com.drabeza.blockbuilder.persistence

import io.reactivex.Completable
import kotlin.reflect.KClass

/**
 * Key-value store whose full contents are exposed as a String-to-String map, so typed values must
 * round-trip through their string form to survive migrate.
 */
interface PersistenceModule {

    /**
     * Initializes the necessary components of this module
     */
    fun initialize(): Completable

    /**
     * Returns true if this persistence is initialized false otherwise
     */
    fun isModuleInitialized(): Boolean

    /**
     * Migrates data from different Persistence
     */
    fun migrate(otherPersistence: PersistenceModule) {
        // Reads a snapshot of the other module; this default does not clear or change
        // otherPersistence.
        val dataFromOtherPersistenceMap: Map<String, String> = otherPersistence.getAllValues()

        // How existing keys in this module are treated depends on each implementation of
        // setValuesFromMap.
        setValuesFromMap(dataFromOtherPersistenceMap)
    }

    /**
     * Stores the given [value] for this [key].
     */
    fun setValue(key: String, value: String)

    /**
     * Stores the given [value] for this [key].
     */
    fun setValue(key: String, value: Boolean)

    /**
     * Stores the given [value] for this [key].
     */
    fun setValue(key: String, value: Int)

    /**
     * Stores the given [value] for this [key] as a json.
     */
    fun <T : BasePersistenceModel> setValue(key: String, value: T)

    /**
     * Returns the [String] value at [key] or the given [defaultValue] if this key doesn't much a value.
     */
    fun getStringValue(key: String, defaultValue: String? = null): String?

    /**
     * Returns the [Boolean] value at [key] or the given [defaultValue]  if this key doesn't much a value.
     */
    fun getBooleanValue(key: String, defaultValue: Boolean? = null): Boolean?

    /**
     * Returns the [Int] value at [key] or the given [defaultValue]  if this key doesn't much a value.
     */
    fun getIntValue(key: String, defaultValue: Int? = null): Int?

    /**
     * Returns the object at [key] or null if key isn't found.
     */
    fun <T : BasePersistenceModel> getValue(key: String, clazz: KClass<T>): T?

    /**
     * Returns true if this key is found.
     */
    fun keyExists(key: String): Boolean

    /**
     * Clears this PersistenceModule
     */
    fun clear()

    /**
     * Returns a map representation of this persistence model
     */
    fun getAllValues(): Map<String, String>

    /**
     * Writes every entry of the map into this module; migrate feeds it another module's
     * getAllValues snapshot.
     */
    fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String>)

}
