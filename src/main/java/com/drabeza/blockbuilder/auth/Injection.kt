/*
 * Builds the auth module and its parts by handing the shared dependency pool one factory lambda
 * per interface class and casting whatever it returns to that interface. AuthModule's factory
 * calls the other provide functions, so MSISDN PIN and Facebook auth also come through the pool.
 * The auth configuration manager is built afresh on each call from the "account" module config.
 */
package com.drabeza.blockbuilder.auth

import com.drabeza.blockbuilder.auth.AuthModule.FacebookAuth
import com.drabeza.blockbuilder.auth.AuthModule.MsisdnPinAuth
import com.drabeza.blockbuilder.auth.configuration.AuthConfiguration
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManager
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManagerImpl
import com.drabeza.blockbuilder.auth.facebook.FacebookLoginHelper
import com.drabeza.blockbuilder.auth.facebook.FacebookLoginHelperImpl
import com.drabeza.blockbuilder.auth.providers.FacebookAuthImpl
import com.drabeza.blockbuilder.auth.providers.MsisdnPinAuthImpl
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.injection.provideAuthenticationMsisdnPinManagement
import com.drabeza.blockbuilder.core.injection.provideBlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.injection.provideBlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.injection.provideConfigurationManager
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAccountManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiUserManagement

fun provideAuthModule(): AuthModule {
    // Arguments to AuthModuleImpl are positional and listed in a different order from the locals
    // above, so they must follow its constructor's parameter order. The cast throws
    // ClassCastException if the pool returns an object of another type.
    return BlockBuilder.dependencyPool.safeGet(
        className = AuthModule::class.java,
        objectFabricator = {
            val rxKiwiAccountManagement = provideRxKiwiAccountManagement()
            val kiwiAuthenticationManagement = provideRxKiwiAuthenticationManagement()
            val msisdnPinAuthApi = provideMsisdnPinAuth()
            val authConfigurationManager = provideAuthConfigurationManager()
            val facebookAuth = provideFacebookAuth()
            val kiwiUserManagement = provideRxKiwiUserManagement()
            val blockBuilderFirebaseManager = provideBlockBuilderFirebasePropertyManager()
            val blockBuilderFirebaseExecutor = provideBlockBuilderFirebasePropertyExecutor()

            AuthModuleImpl(
                kiwiAuthenticationManagement,
                rxKiwiAccountManagement,
                kiwiUserManagement,
                authConfigurationManager,
                blockBuilderFirebaseManager,
                blockBuilderFirebaseExecutor,
                msisdnPinAuthApi,
                facebookAuth
            )
        }
    ) as AuthModule
}

fun provideMsisdnPinAuth(): MsisdnPinAuth {
    return BlockBuilder.dependencyPool.safeGet(
        className = MsisdnPinAuth::class.java,
        objectFabricator = {
                MsisdnPinAuthImpl(
                    provideRxKiwiAuthenticationManagement(),
                    provideAuthenticationMsisdnPinManagement(),
                    provideAuthConfigurationManager()
                )
        }
    ) as MsisdnPinAuth
}

fun provideFacebookAuth(): FacebookAuth {
    return BlockBuilder.dependencyPool.safeGet(
        className = FacebookAuth::class.java,
        objectFabricator = {
            FacebookAuthImpl(
                provideRxKiwiAuthenticationManagement(),
                provideFacebookLoginHelper()
            )
        }
    ) as FacebookAuth
}

fun provideFacebookLoginHelper(): FacebookLoginHelper {
    // FacebookLoginHelperImpl is referenced without a call, so the factory returns that object
    // itself rather than building a new one.
    return BlockBuilder.dependencyPool.safeGet(
        className = FacebookLoginHelper::class.java,
        objectFabricator = { FacebookLoginHelperImpl }
    ) as FacebookLoginHelper
}

private fun provideAuthConfiguration(): AuthConfiguration {
    val authConfigurationManager = provideConfigurationManager()
    // The !! throws NullPointerException when no "account" config can be read as
    // AuthConfiguration, which fails whichever provider asked for it.
    return authConfigurationManager.getModuleConfig("account", AuthConfiguration::class)!!
}

/**
 * This is not pooled: every call re-reads the configuration and returns a new
 * AuthConfigurationManagerImpl, so MsisdnPinAuth and AuthModule each get their own instance.
 */
fun provideAuthConfigurationManager(): AuthConfigurationManager {
    val configuration = provideAuthConfiguration()
    return AuthConfigurationManagerImpl(configuration)
}
