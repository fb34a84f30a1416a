package com.drabeza.blockbuilder.core.injection

import android.content.Context
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.cache.CacheModule
import com.drabeza.blockbuilder.core.configuration.ConfigurationManager
import com.drabeza.blockbuilder.core.errors.MissingInitializationStepError
import com.drabeza.blockbuilder.core.network.NetworkModule
import com.drabeza.blockbuilder.core.network.NetworkModuleImpl
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

private fun <T> requireInPool(clazz: Class<T>): T =
    BlockBuilder.dependencyPool.get(clazz)
        ?: throw MissingInitializationStepError("BlockBuilder not initialized. Please call blockBuilder { } first")

fun provideContext(): Context = requireInPool(Context::class.java)

fun provideCacheModule(): CacheModule = requireInPool(CacheModule::class.java)

fun provideConfigurationManager(): ConfigurationManager = requireInPool(ConfigurationManager::class.java)

fun provideNetworkModule(): NetworkModule =
    BlockBuilder.dependencyPool.safeGet(
        className = NetworkModule::class.java,
        objectFabricator = { NetworkModuleImpl(provideContext()) }
    ) as NetworkModule

fun provideUiScheduler(): Scheduler = AndroidSchedulers.mainThread()

fun provideWorkerScheduler(): Scheduler = Schedulers.io()

fun provideBlockBuilderFirebasePropertyManager(): BlockBuilderFirebasePropertyManager =
    requireInPool(BlockBuilderFirebasePropertyManager::class.java)

fun provideBlockBuilderFirebasePropertyExecutor(): BlockBuilderFirebasePropertyExecutor =
    BlockBuilder.dependencyPool.safeGet(
        className = BlockBuilderFirebasePropertyExecutor::class.java,
        objectFabricator = { BlockBuilderFirebasePropertyExecutor() }
    ) as BlockBuilderFirebasePropertyExecutor
