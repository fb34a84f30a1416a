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

import f.b.b_2
import f.b.d.g_2
import f.b.q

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

    override val availableAuthPlatforms: Set<InternalAuthPlatform> by lazy { createAvailableAuthPlatforms() }
    override val disableMsisdnPinAuthOutsideBrazil: Boolean = authConfigurationManager.disableMsisdnPinAuthOutsideBrazil
    private var accountProfile: AccountProfile? = null

    init {
        // The Firebase properties are refreshed from the credential info inside the task handed to
        // firebasePropertyExecutor, not in the constructor body itself.
        firebasePropertyExecutor.submit {
            val authInfo = fetchLoggedUserAuthCredentialInfo().a()
            authInfo.updateAuthInfoOnFirebaseProperties()
        }
    }

    private fun createAvailableAuthPlatforms(): Set<InternalAuthPlatform> {
        // LinkedHashSet keeps insertion order, so Facebook comes before MsisdnPin when both are
        // enabled.
        val authPlatforms = LinkedHashSet<InternalAuthPlatform>()
        if (authConfigurationManager.isFacebookAuthEnabled) {
            authPlatforms.add(InternalAuthPlatform.Facebook())
        }
        if (authConfigurationManager.isMsisdnPinAuthEnabled) {
            authPlatforms.add(InternalAuthPlatform.MsisdnPin())
        }
        return authPlatforms
    }

    private fun facebookLogout(): q<LogoutResultStatus> {
        // Facebook failures surface as FacebookLogoutError. The status returned is the one from
        // kiwiLogout.
        return facebookAuth.logout()
            .a { b_2.a(AuthModule.LogoutError.FacebookLogoutError(it)) }
            .a(kiwiLogout())
    }

    private fun getCredentialInfoForAuthenticationPlatform(platform: AuthenticationPlatform): q<AccountCredentialInfo> {
        return kiwiAccountManagement.retrieveLocalAccountCredentialsInfo()
            .a { credentials ->
                q.a(credentials.first { it.authenticationPlatform == platform })
            }
    }

    private fun kiwiLogout(): q<LogoutResultStatus> {
        return kiwiAuthenticationManagement.logout()
            .d { q.a(AuthModule.LogoutError.KiwiLogoutError(it)) }
    }

    private fun logoutProcess(): b_2 {
        return fetchLoggedUserAuthPlatform()
            .a {
                when (it) {
                    is AuthPlatform.Facebook -> facebookLogout()
                    else -> kiwiLogout()
                }
            }
            .b {
                // Only SUCCESS completes normally. NOT_LOGGED_IN maps to UserNotLoggedIn, and any
                // other status maps to UnknownError.
                when (it) {
                    LogoutResultStatus.SUCCESS -> b_2.b()
                    LogoutResultStatus.NOT_LOGGED_IN -> b_2.a(AuthModule.LogoutError.UserNotLoggedIn())
                    else -> b_2.a(AuthModule.LogoutError.UnknownError())
                }
            }
            .a { accountProfile = null }
            .a(removeAccountContextFromDependencyPool())
    }

    private fun removeAccountContextFromDependencyPool(): b_2 {
        return b_2.a {
            // Removal is keyed by this literal instance name.
            BlockBuilder.dependencyPool.removeByInstanceName("ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME")
        }
    }

    private fun AuthCredentialInfo.updateAuthInfoOnFirebaseProperties() {
        // A missing msisdn or account id is reported as an empty string. User id and install id
        // are passed through unchanged.
        val msisdn = this.msisdn?.toString() ?: ""
        val accountId = this.accountId ?: ""
        val userId = this.userId
        val appInstallId = this.appInstallId
        // Only MsisdnPincode and Facebook count as logged in. None and Unknown both report false.
        val isLogged = this.authPlatform !is AuthPlatform.None && this.authPlatform !is AuthPlatform.Unknown
        firebasePropertyManager.setMsisdnPropertyValue(msisdn)
        firebasePropertyManager.setKiwiAccountIdPropertyValue(accountId)
        firebasePropertyManager.setKiwiUserIdPropertyValue(userId)
        firebasePropertyManager.setLoggedInPropertyValue(isLogged)
        firebasePropertyManager.setKiwiAppInstallIdPropertyValue(appInstallId)
    }

    override fun fetchAccountProfile(): q<AccountProfile> {
        // The local copy lets the null check smart-cast, which the mutable property would not
        // allow.
        val accountProfile = accountProfile
        return if (accountProfile != null) {
            q.a(accountProfile)
        } else {
            kiwiAccountManagement.fetchAccountProfile()
                .d { kiwiAccountManagement.retrieveLocalAccountProfile() }
                .c { this.accountProfile = it }
                .b { this.accountProfile = null }
        }
    }

    override fun fetchLoggedUserAuthCredentialInfo(): q<AuthCredentialInfo> {
        val userAuthPlatformSingle = fetchLoggedUserAuthPlatform()
        val accountCredentialsInfoSingle = kiwiAccountManagement.retrieveLocalAccountCredentialsInfo()
        val accountUuidSingle = kiwiAccountManagement.retrieveLocalAccountUuid()
        val userIdSingle = kiwiUserManagement.retrieveLocalUserId()
        val appInstallIdSingle = kiwiUserManagement.retrieveLocalAppInstallid()
        val zipper = g_2<AuthPlatform, Set<AccountCredentialInfo>, String, String, String, AuthCredentialInfo> { authPlatform, accountCredentialsInfo, accountUuid, userId, appInstallId ->
            val msisdnPinCredential = accountCredentialsInfo.find { it.authenticationPlatform == AuthenticationPlatform.MSISDN_PIN }
            // toLong throws NumberFormatException for a key that is not numeric. The msisdn stays
            // null only when there is no MSISDN_PIN credential.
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
        return q.a(
            userAuthPlatformSingle,
            accountCredentialsInfoSingle,
            accountUuidSingle,
            userIdSingle,
            appInstallIdSingle,
            zipper
        ).e {
            // Without a signed-in account, only the user and install ids are reported
            AuthCredentialInfo(
                authPlatform = AuthPlatform.None(),
                userId = userIdSingle.a(),
                appInstallId = appInstallIdSingle.a()
            )
        }
    }

    override fun fetchLoggedUserAuthPlatform(): q<AuthPlatform> {
        return kiwiAccountManagement.retrievePlatformSignedIn()
            .a {
                when (it) {
                    AuthenticationPlatform.MSISDN_PIN ->
                        getCredentialInfoForAuthenticationPlatform(it)
                            .c { AuthPlatform.MsisdnPincode((it.key ?: EMPTY_MSISDN).toLong()) }

                    AuthenticationPlatform.FACEBOOK ->
                        q.a(AuthPlatform.Facebook())

                    else ->
                        q.a(AuthPlatform.Unknown())
                }
            }
            .e { AuthPlatform.None() }
    }

    override fun isUserLogged(): q<Boolean> {
        return kiwiAuthenticationManagement.retrieveAuthenticationToken()
            .c { true }
            .e { false }
    }

    override fun logout(): b_2 {
        return isUserLogged()
            .b {
                // The logout steps only run when an authentication token is present. Otherwise the
                // result is UserNotLoggedIn.
                if (it) {
                    logoutProcess()
                } else {
                    b_2.a(AuthModule.LogoutError.UserNotLoggedIn())
                }
            }
    }

    companion object {
        /**
         * "0" parses to 0L, standing for an msisdn credential without a key.
         */
        private const val EMPTY_MSISDN = "0"
    }
}
