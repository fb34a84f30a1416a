package com.drabeza.blockbuilder.core

/**
 * Holds one shared instance per class, optionally under an instance name that allows removing it.
 */
class DependencyPool {

    private val instances = LinkedHashMap<Class<*>, Any>()
    private val instanceNames = HashMap<String, Class<*>>()

    /**
     * The stored instance whose class is [clazz] or extends it, or null.
     */
    @Synchronized
    fun <T> get(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return (instances[clazz] ?: instances.values.firstOrNull { clazz.isInstance(it) }) as T?
    }

    @Synchronized
    fun add(instance: Any, instanceName: String? = null) {
        instances[instance.javaClass] = instance
        instanceName?.let { instanceNames[it] = instance.javaClass }
    }

    /**
     * The instance stored under [className], made by [objectFabricator] and stored on first use.
     */
    @Synchronized
    fun safeGet(className: Class<*>, objectFabricator: () -> Any): Any =
        instances[className] ?: objectFabricator().also { instances[className] = it }

    @Synchronized
    fun removeByInstanceName(instanceName: String) {
        instanceNames.remove(instanceName)?.let { instances.remove(it) }
    }

    @Synchronized
    fun clear() {
        instances.clear()
        instanceNames.clear()
    }

    inline operator fun <reified T : Any> invoke(provider: () -> T): T =
        get(T::class.java) ?: provider().also { add(it) }
}
