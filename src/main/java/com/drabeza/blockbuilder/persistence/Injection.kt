/*
 * Lazily creates persistence modules and caches them in BlockBuilder.dependencyPool. Each provider
 * first asks the pool for an instance by class. Only when that returns null does it build a new
 * one from its injected dependencies, add it to the pool and return it. Later calls get whatever
 * instance the pool returns for that class.
 */
package com.drabeza.blockbuilder.persistence

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.injection.provideContext
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAccountManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiUserManagement
import com.drabeza.blockbuilder.persistence.data.AccountContextPersistenceModule
import com.drabeza.blockbuilder.persistence.data.SharedPreferencesPersistenceModule
import com.drabeza.blockbuilder.persistence.data.SharedSettingsPersistenceModule

/**
 * Built from the account management and auth providers, and added to the pool under a name string,
 * while the other two providers add without one.
 */
internal fun provideAccountContextPersistenceModule(): PersistenceModule =
        BlockBuilder.dependencyPool
                .let { it.get(AccountContextPersistenceModule::class.java) ?:
                        AccountContextPersistenceModule(
                            provideRxKiwiAccountManagement(),
                            provideAuthModule()
                        )
                                .let { accountPersistenceModule ->
                                    it.add(accountPersistenceModule, "ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME")
                                    // The let returns the new module so the elvis expression
                                    // yields it on first creation as well as on later pooled
                                    // lookups.
                                    accountPersistenceModule
                                }
                }

/**
 * Backed by the context returned from provideContext.
 */
internal fun provideSharedPreferencesPersistenceModule(): PersistenceModule =
        BlockBuilder.dependencyPool
        .let { it.get(SharedPreferencesPersistenceModule::class.java) ?:
                SharedPreferencesPersistenceModule(provideContext())
                        .let { sharedPreferencesModule ->
                            it.add(sharedPreferencesModule)
                            sharedPreferencesModule
                        }
        }

/**
 * Backed by the user-management provider rather than account management.
 */
internal fun provideSharedSettingsPersistenceModule(): PersistenceModule =
        BlockBuilder.dependencyPool
                .let { it.get(SharedSettingsPersistenceModule::class.java) ?:
                SharedSettingsPersistenceModule(provideRxKiwiUserManagement())
                        .let { sharedSettingsPersistenceModule ->
                            it.add(sharedSettingsPersistenceModule)
                            sharedSettingsPersistenceModule
                        }
                }
