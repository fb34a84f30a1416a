/*
 * Stores string values for the logged-in account in a nested map whose inner map sits under the
 * profileModuleDomain key, and sends the whole nested map to account management after each write.
 * initialize loads that map from the remote account profile, falling back to the locally stored
 * profile and then to an empty map. Reads and writes go through getPersistenceAccountContextMap,
 * which blocks to initialize if needed, requires a logged-in user and creates the inner map on
 * first use. Int and Boolean values are stored as their string form.
 */
package com.drabeza.blockbuilder.persistence.data

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.persistence.PersistenceModule
import com.drabeza.blockbuilder.persistence.base.BasePersistenceModule
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import io.reactivex.Completable

internal class AccountContextPersistenceModule(private val accountManagement: RxKiwiAccountManagement, private val authModule: AuthModule) : BasePersistenceModule() {

    companion object {
        private const val ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY = "profileModuleDomain"
    }

    //    {
//        "profileModuleDomain": { mapa com todos os dados do profile }
//    }
    private var accountContext: MutableMap<String, MutableMap<String, String>> = mutableMapOf()

    /**
     * Throws rather than returning a default, so every accessor fails for a logged-out user.
     */
    private fun assertUserIsLoggedIn() {
        if (authModule.isUserNotLogged().blockingGet())
            throw UserNotLoggedException()
    }

    /**
     * Saves at once, so even a first read on an account with no stored context triggers a remote
     * update.
     */
    private fun createPersistenceAccountContextMap() {
        val emptyMap: MutableMap<String, String> = mutableMapOf()
        accountContext[ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY] = emptyMap
        updateAccountContext()
    }

    private fun getPersistenceAccountContextMap(): MutableMap<String, String> {
        assertInitialization()
        assertUserIsLoggedIn()
        if (accountContext.containsKey(ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY).not())
            createPersistenceAccountContextMap()
        // The key is present here because the branch above creates it when missing.
        return accountContext[ACCOUNT_CONTEXT_PERSISTENCE_MAP_KEY]!!
    }

    /**
     * Sends the whole outer map, not just the changed key, and blocks until done; an update error
     * is rethrown by blockingAwait to the caller.
     */
    private fun updateAccountContext() {
        accountManagement
                .updateAccountContext(accountContext)
                .blockingAwait()
    }

    /**
     * @see [PersistenceModule for more information]
     */
    override fun clear() {
        getPersistenceAccountContextMap()
                .clear()
        updateAccountContext()
    }

    /**
     * Returns a map representation of this persistence model
     */
    override fun getAllValues(): Map<String, String> = getPersistenceAccountContextMap().toMap()

    /**
     * parseBoolean yields false for anything but a case-insensitive "true", so a stored "yes"
     * reads as false, not the default.
     */
    override fun getBooleanValue(key: String, defaultValue: Boolean?): Boolean? =
            getStringValue(key)
                    ?.let { java.lang.Boolean.parseBoolean(it) }
                    ?: defaultValue

    /**
     * parseInt throws for a non-numeric stored string such as "abc"; the default applies only when
     * the key is missing.
     */
    override fun getIntValue(key: String, defaultValue: Int?): Int? =
            getStringValue(key)
                    ?.let { java.lang.Integer.parseInt(it) }
                    ?: defaultValue

    override fun getStringValue(key: String, defaultValue: String?): String? =
            getPersistenceAccountContextMap()[key] ?: defaultValue

    /**
     * When not yet initialized, nothing loads until the returned Completable is subscribed, as
     * assertInitialization does with blockingGet.
     */
    override fun initialize(): Completable = when (isInitialized.get()) {
        true -> Completable.complete()
        false -> accountManagement
                .fetchAccountProfile()
                .onErrorResumeNext { _: Throwable -> accountManagement.retrieveLocalAccountProfile() }
                .map { it.context }
                .onErrorReturn { mutableMapOf<String, MutableMap<String, String>>() }
                .doOnSuccess {
                    // Because onErrorReturn comes earlier, a failed load still reaches here and
                    // initializes with an empty map.
                    isInitialized.set(true)
                    accountContext = it
                }
                .toCompletable()
    }

    override fun keyExists(key: String): Boolean =
        getPersistenceAccountContextMap().containsKey(key)

    override fun setValue(key: String, value: String) {
        getPersistenceAccountContextMap()[key] = value
        updateAccountContext()
    }

    /**
     * Writes every entry into the inner map first and saves once at the end, instead of once per
     * key as setValue does.
     */
    override fun setValuesFromMap(dataFromOtherPersistenceMap: Map<String, String>) {
        dataFromOtherPersistenceMap.forEach { (key, value) ->
            // Persistence only save not null values
            if (value != null)
                getPersistenceAccountContextMap()[key] = value
        }

        updateAccountContext()
    }

    override fun setValue(key: String, value: Int) = setValue(key, value.toString())

    override fun setValue(key: String, value: Boolean) = setValue(key, value.toString())

    class UserNotLoggedException : Throwable("To use Account context the user needs to be logged in.")

}
