package com.drabeza.blockbuilder.persistence.base

import com.google.gson.Gson
import com.drabeza.blockbuilder.persistence.BasePersistenceModel
import com.drabeza.blockbuilder.persistence.PersistenceModule
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

abstract class BasePersistenceModule :
        PersistenceModule {

    companion object {
        private const val EMPTY_JSON = "{}"
    }

    /**
     * Set by subclasses once initialize succeeds; read by assertInitialization and
     * isModuleInitialized.
     */
    protected val isInitialized: AtomicBoolean = AtomicBoolean(false)
    private val gson: Gson by lazy { Gson() }

    /**
     * Checks if module is initialized. If it's not, tries to initialize it.
     */
    protected fun assertInitialization() {
        if (!isInitialized.get())
            // Blocks the calling thread until initialize finishes.
            initialize()
                    .blockingGet()
                    ?.also {
                        // blockingGet returns the failure, or null on completion, so any
                        // initialization error becomes this exception and the original cause is
                        // dropped.
                        throw PersistenceModuleIsNotReadyException()
                    }
    }

    /**
     * Returns the object at [key] or null if key isn't found.
     */
    override fun <T : BasePersistenceModel> getValue(key: String, clazz: KClass<T>): T? =
            this.getStringValue(key)
                    ?.let {
                        // An absent key returns null without calling Gson; the stored JSON must
                        // match clazz.
                        gson.fromJson(it, clazz.java)
                    }

    /**
     * Returns true if this persistence is initialized false otherwise
     */
    override fun isModuleInitialized(): Boolean = isInitialized.get()

    /**
     * Stores the given [value] for this [key] as a json.
     */
    override fun <T : BasePersistenceModel> setValue(key: String, value: T) {
        // Models are kept as JSON strings, so they appear in getAllValues and migrate like any
        // other string.
        val valueJsonString: String = gson.toJson(value)
        this.setValue(key, valueJsonString)
    }

    /**
     * Extends Throwable, not Exception, so catch (e: Exception) does not catch it.
     */
    class PersistenceModuleIsNotReadyException : Throwable("This persistence module is not ready for use yet. Please execute the initialize method before using it.")

}
