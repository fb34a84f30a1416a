/*
 * Adapts the Kiwi SDK's reactive account, user and authentication managers to the AuthModule
 * interface. It works out the signed-in platform, combines local credentials and ids into an
 * AuthCredentialInfo, and caches the account profile in a field that logout clears. At
 * construction it pushes that credential info to analytics user properties on the Firebase
 * property executor. Logout follows a fixed chain: token check, platform-specific logout, status
 * mapping, cache clear, then removal of the account context from the dependency pool.
 */
package com.drabeza.blockbuilder.auth

import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManager
import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.auth.domain.entities.InternalAuthPlatform
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function5

class AuthModuleImpl(
    private val kiwiAuthenticationManagement: RxKiwiAuthenticationManagement,
    private val kiwiAccountManagement: RxKiwiAccountManagement,
    private val kiwiUserManagement: RxKiwiUserManagement,
    private val authConfigurationManager: AuthConfigurationManager,
    private val firebasePropertyManager: BlockBuilderFirebasePropertyManager,
    firebasePropertyExecutor: BlockBuilderFirebasePropertyExecutor,
    override val msisdnPinAuth: AuthModule.MsisdnPinAuth,
    override val facebookAuth: AuthModule.FacebookAuth
) : AuthModule {

    /**
     * Built lazily on first read, so the configuration flags are read only once. The LinkedHashSet
     * keeps Facebook ahead of MsisdnPin when both are enabled, and the set is empty when neither
     * flag is on.
     */
    override val availableAuthPlatforms: Set<InternalAuthPlatform> by lazy { createAvailableAuthPlatforms() }
    override val disableMsisdnPinAuthOutsideBrazil: Boolean = authConfigurationManager.disableMsisdnPinAuthOutsideBrazil
    private var accountProfile: AccountProfile? = null

    init {
        // The task runs on the property executor, and blockingGet holds that executor's thread
        // until all five lookups in fetchLoggedUserAuthCredentialInfo finish.
        firebasePropertyExecutor.submit {
            val authInfo = fetchLoggedUserAuthCredentialInfo().blockingGet()
            authInfo.updateAuthInfoOnFirebaseProperties()
        }
    }

    private fun createAvailableAuthPlatforms(): Set<InternalAuthPlatform> {
        val authPlatforms = LinkedHashSet<InternalAuthPlatform>()
        if (authConfigurationManager.isFacebookAuthEnabled) {
            authPlatforms.add(InternalAuthPlatform.Facebook())
        }
        if (authConfigurationManager.isMsisdnPinAuthEnabled) {
            authPlatforms.add(InternalAuthPlatform.MsisdnPin())
        }
        return authPlatforms
    }

    /**
     * andThen subscribes to the Kiwi logout only after the Facebook logout completes. If Facebook
     * fails, the error is wrapped as FacebookLogoutError and the Kiwi session is left untouched.
     */
    private fun facebookLogout(): Single<LogoutResultStatus> {
        return facebookAuth.logout()
            .onErrorResumeNext { Completable.error(AuthModule.LogoutError.FacebookLogoutError(it)) }
            .andThen(kiwiLogout())
    }

    /**
     * first throws NoSuchElementException when no stored credential has this platform, and the
     * Single then fails with it. In fetchLoggedUserAuthPlatform that failure ends up as
     * AuthPlatform.None.
     */
    private fun getCredentialInfoForAuthenticationPlatform(platform: AuthenticationPlatform): Single<AccountCredentialInfo> {
        return kiwiAccountManagement.retrieveLocalAccountCredentialsInfo()
            .flatMap { credentials ->
                Single.just(credentials.first { it.authenticationPlatform == platform })
            }
    }

    private fun kiwiLogout(): Single<LogoutResultStatus> {
        return kiwiAuthenticationManagement.logout()
            .onErrorResumeNext { Single.error(AuthModule.LogoutError.KiwiLogoutError(it)) }
    }

    /**
     * Facebook sessions need both the Facebook and Kiwi logouts. Every other platform, None and
     * Unknown included, goes straight to the Kiwi logout.
     */
    private fun logoutProcess(): Completable {
        return fetchLoggedUserAuthPlatform()
            .flatMap {
                when (it) {
                    is AuthPlatform.Facebook -> facebookLogout()
                    else -> kiwiLogout()
                }
            }
            .flatMapCompletable {
                // Only SUCCESS completes. Because doOnComplete and andThen run only after
                // completion, the profile cache and the account context survive a NOT_LOGGED_IN
                // status or any other status.
                when (it) {
                    LogoutResultStatus.SUCCESS -> Completable.complete()
                    LogoutResultStatus.NOT_LOGGED_IN -> Completable.error(AuthModule.LogoutError.UserNotLoggedIn())
                    else -> Completable.error(AuthModule.LogoutError.UnknownError())
                }
            }
            .doOnComplete { accountProfile = null }
            .andThen(removeAccountContextFromDependencyPool())
    }

    private fun removeAccountContextFromDependencyPool(): Completable {
        return Completable.fromAction {
            BlockBuilder.dependencyPool.removeByInstanceName("ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME")
        }
    }

    /**
     * A missing msisdn or accountId is sent as an empty string. The user counts as logged in for
     * any platform except None and Unknown.
     */
    private fun AuthCredentialInfo.updateAuthInfoOnFirebaseProperties() {
        val msisdn = this.msisdn?.toString() ?: ""
        val accountId = this.accountId ?: ""
        val userId = this.userId
        val appInstallId = this.appInstallId
        val isLogged = this.authPlatform !is AuthPlatform.None && this.authPlatform !is AuthPlatform.Unknown
        firebasePropertyManager.setMsisdnPropertyValue(msisdn)
        firebasePropertyManager.setKiwiAccountIdPropertyValue(accountId)
        firebasePropertyManager.setKiwiUserIdPropertyValue(userId)
        firebasePropertyManager.setLoggedInPropertyValue(isLogged)
        firebasePropertyManager.setKiwiAppInstallIdPropertyValue(appInstallId)
    }

    override fun fetchAccountProfile(): Single<AccountProfile> {
        // Copied into a local so the nullable var can be smart-cast.
        val accountProfile = accountProfile
        return if (accountProfile != null) {
            Single.just(accountProfile)
        } else {
            // A remote failure falls back to the locally stored profile, and only a successful
            // result is cached. Later calls then return the cache without reaching the SDK until
            // logout clears it.
            kiwiAccountManagement.fetchAccountProfile()
                .onErrorResumeNext { kiwiAccountManagement.retrieveLocalAccountProfile() }
                .doOnSuccess { this.accountProfile = it }
                .doOnError { this.accountProfile = null }
        }
    }

    /**
     * Zip fails as soon as any of the five sources errors. The whole result is then replaced by a
     * None record holding only the user id and the install id. Those two Singles are subscribed
     * again through blockingGet, so each lookup runs a second time on that path.
     */
    override fun fetchLoggedUserAuthCredentialInfo(): Single<AuthCredentialInfo> {
        val userAuthPlatformSingle = fetchLoggedUserAuthPlatform()
        val accountCredentialsInfoSingle = kiwiAccountManagement.retrieveLocalAccountCredentialsInfo()
        val accountUuidSingle = kiwiAccountManagement.retrieveLocalAccountUuid()
        val userIdSingle = kiwiUserManagement.retrieveLocalUserId()
        val appInstallIdSingle = kiwiUserManagement.retrieveLocalAppInstallid()
        val zipper = Function5<AuthPlatform, Set<AccountCredentialInfo>, String, String, String, AuthCredentialInfo> { authPlatform, accountCredentialsInfo, accountUuid, userId, appInstallId ->
            val msisdnPinCredential = accountCredentialsInfo.find { it.authenticationPlatform == AuthenticationPlatform.MSISDN_PIN }
            // The MSISDN key is parsed with toLong. A non-numeric key throws inside the zipper and
            // triggers the fallback record as well.
            val msisdnPinKey: Long? = msisdnPinCredential?.key?.toLong()

            val emailPasswordCredential = accountCredentialsInfo.find { it.authenticationPlatform == AuthenticationPlatform.EMAIL_PASSWORD }
            val email: String? = emailPasswordCredential?.key

            AuthCredentialInfo(
                authPlatform = authPlatform,
                msisdn = msisdnPinKey,
                email = email,
                accountId = accountUuid,
                userId = userId,
                appInstallId = appInstallId
            )
        }
        // Single.zip emits one value only after every source has succeeded.
        return Single.zip(
            userAuthPlatformSingle,
            accountCredentialsInfoSingle,
            accountUuidSingle,
            userIdSingle,
            appInstallIdSingle,
            zipper
        ).onErrorReturn {
            // Without a signed-in account, only the user and install ids are reported
            AuthCredentialInfo(
                authPlatform = AuthPlatform.None(),
                userId = userIdSingle.blockingGet(),
                appInstallId = appInstallIdSingle.blockingGet()
            )
        }
    }

    override fun fetchLoggedUserAuthPlatform(): Single<AuthPlatform> {
        return kiwiAccountManagement.retrievePlatformSignedIn()
            .flatMap {
                when (it) {
                    // A MSISDN_PIN credential with a null key becomes "0" and yields
                    // MsisdnPincode(0). A missing credential makes the lookup fail, which gives
                    // None.
                    AuthenticationPlatform.MSISDN_PIN ->
                        getCredentialInfoForAuthenticationPlatform(it)
                            .map { AuthPlatform.MsisdnPincode((it.key ?: EMPTY_MSISDN).toLong()) }

                    AuthenticationPlatform.FACEBOOK ->
                        Single.just(AuthPlatform.Facebook())

                    else ->
                        Single.just(AuthPlatform.Unknown())
                }
            }
            .onErrorReturn { AuthPlatform.None() }
    }

    override fun isUserLogged(): Single<Boolean> {
        // Any successfully retrieved token counts as logged in, whatever its value. A retrieval
        // error maps to false instead of propagating.
        return kiwiAuthenticationManagement.retrieveAuthenticationToken()
            .map { true }
            .onErrorReturn { false }
    }

    override fun logout(): Completable {
        return isUserLogged()
            .flatMapCompletable {
                // When no token is present, logout fails with UserNotLoggedIn before any Facebook
                // or Kiwi logout call is made.
                if (it) {
                    logoutProcess()
                } else {
                    Completable.error(AuthModule.LogoutError.UserNotLoggedIn())
                }
            }
    }

    companion object {
        /**
         * Used in place of a null MSISDN key so that toLong still gets parseable text.
         */
        private const val EMPTY_MSISDN = "0"
    }
}
