package com.drabeza.blockbuilder.auth

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.drabeza.blockbuilder.auth.domain.entities.AuthCredentialInfo
import com.drabeza.blockbuilder.auth.domain.entities.AuthPlatform
import com.drabeza.blockbuilder.auth.domain.entities.AuthRequestPincodeResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignUpResponse
import com.drabeza.blockbuilder.auth.domain.entities.InternalAuthPlatform
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus
import io.reactivex.Completable
import io.reactivex.Single

/**
 * BlockBuilder's authentication module API. It provides access to {@link MsisdnPinAuth} and
 * {@link FacebookAuth} authentication methods. Also, it can be used to retrieve more information
 * about current logged-in user.
 *
 * In order to login an user it is recommended that you consider the usage of methods
 * {@link MsisdnPinAuth#signIn(long, String)} or {@link FacebookAuth#login(Activity, Collection)},
 * because they automatically update CORE user info.
 *
 */
interface AuthModule {
    /**
     * It contains methods for performing login/logout and other user operations using MSISDN and PIN
     * combination.
     */
    interface MsisdnPinAuth {

        /**
         * These are the expected errors that might occur while executing the operations. It is recommended
         * that clients of this AP handle theses cases by showing the correct messages to the user.
         */
        sealed class KiwiMsisdnLoginError : Throwable() {

            /**
             * Carries the CheckCredentialExistsStatus instead of a message, so callers must read
             * the status field to choose what to show. Throwable() is built without message or
             * cause, so logging it prints only the class name. A `when` over KiwiMsisdnLoginError
             * in client code stops being exhaustive if another subtype is added here.
             */
            class CheckMsisdnError(
                val status: CheckCredentialExistsStatus
            ) : KiwiMsisdnLoginError()
        }

        /**
         * In addition to the login, this operation makes some basic checks like validate the input
         * by checking if the MSISDN actually exists and checking if the PIN is formatted correctly.
         * After doing all the validation, login will automatically make a request to the Kiwi SDK
         * API to request a new verification code using the input MSISDN. Then, if everything was
         * fine and current device already received the correct PIN through an SMS message previously
         * sent to the input MSISDN, login can be performed. In this case remember to call {@link MsisdnPinAuth#requestPincode} first, otherwise login will fail.
         *
         * @param {@code msisdn}  MSISDN to be used on sign in.
         *
         * AuthSignInResponse containing {@link KiwiMsisdnLoginError} if login was supposed to
         * fail, otherwise returns user current user sign in response.
         */
        fun signIn(msisdn: Long): Single<AuthSignInResponse>

        /**
         * This operation makes some basic checks like validate the input by checking if the MSISDN
         * actually exists and checking if the PIN is formatted correctly. Then, login will be performed
         * as soon as current MSISDN and PIN were sent.
         *
         * @param msisdn MSISDN to be used on login.
         *
         * @param pincode PIN received via SMS to be used on login. It must comply with the following
         * regex pattern: "^[0-9]+\$".
         *
         * @return Maybe object containing {@link KiwiMsisdnLoginError} if login was supposed to
         * fail, otherwise returns current user sign in response.
         *
         * @see MsisdnPinAuth.signIn
         */
        fun signIn(
            msisdn: Long,
            pincode: String
        ): Single<AuthSignInResponse>

        /**
         * Executes a request to the Kiwi API with the purpose to request a new pincode to current MSISDN.
         * It also validates the parameter before performing the request.
         *
         * @param msisdn MSISDN to receive the new pincode.
         *
         * @return Maybe object containing {@link KiwiMsisdnLoginError} if login was supposed to
         * fail, otherwise returns a request pincode response.
         */

        fun requestPincode(msisdn: Long): Single<AuthRequestPincodeResponse>

        /**
         * In addition to sign up, this operation makes some basic checks like validating the input
         * by checking if the MSISDN actually exists and checking if the PIN is formatted correctly.
         * After doing all the validation, sign up will automatically make a request to the Kiwi SDK
         * API to request a new verification code using the input MSISDN. Then, if everything was
         * fine and current device already received the correct PIN through an SMS message previously
         * sent to the input MSISDN, sign up can be performed. In this case remember to call {@link MsisdnPinAuth#requestPincode} first, otherwise sign up will fail.
         *
         * @param msisdn MSISDN to be used on sign up.
         *
         * @return Maybe object containing {@link KiwiMsisdnLoginError} if sign up was supposed to
         * fail, otherwise returns current user sign up response.
         *
         * @see MsisdnPinAuth.signUp
         */
        fun signUp(msisdn: Long): Single<AuthSignUpResponse>

        /**
         * This operation makes some basic checks like validate the input by checking if the MSISDN
         * actually exists and checking if the PIN is formatted correctly. Then, sign up will be performed
         * as soon as current MSISDN and PIN were sent.
         *
         * @param msisdn MSISDN to be used on sign up.
         *
         * @param pincode PIN received via SMS to be used on sign up. It must comply with the following
         * regex pattern: "^[0-9]+\$".
         *
         * @return Maybe object containing {@link KiwiMsisdnLoginError} if sign up was supposed to
         * fail, otherwise returns current user sign up response.
         */
        fun signUp(
            msisdn: Long,
            pincode: String
        ): Single<AuthSignUpResponse>

        /**
         * It will fetch the last pincode that was received to current device as soon as there is an
         * sms received by that device and a SmsPincode extractor was configured in BlockBuilder.
         */
        fun retrieveLastReceivedPincode(): Single<String>

        /**
         * It will verify if current MSISDN exists on Kiwi database. It is useful to check if the user
         * already have its account created on Kiwi SDK.
         *
         * @param msisdn MSISDN that will be used to perform the verification
         *
         * @return true if current MSISDN is already registered, false otherwise.
         * @see MsisdnPinAuth.checkMsisdnExists
         */
        fun checkMsisdnExists(msisdn: Long): Single<Boolean>
    }

    /**
     * It provides methods for facebook authentication on BlockBuilder SDK.
     */
    interface FacebookAuth {

        /**
         * These are the expected errors that might occur while executing the operations. It is recommended
         * that clients of this AP handle theses cases by showing the correct messages to the user.
         */
        sealed class KiwiFacebookLoginError : Throwable() {

            /**
             * Wraps the whole AuthSignInResponse rather than a message, so the reason for failure
             * has to be taken from that response. The Throwable itself has no message or cause, so
             * printing it shows only the class name.
             */
            class SignInError(
                val authSignInResponse: AuthSignInResponse
            ) : KiwiFacebookLoginError()

            /**
             * Wraps the whole AuthSignUpResponse for the same reason as SignInError. Inspect the
             * response field; the Throwable message is null.
             */
            class SignUpError(
                val authSignUpResponse: AuthSignUpResponse
            ) : KiwiFacebookLoginError()
        }

        /**
         * It will request the required permissions using the specified activity.
         *
         * ATTENTION: By using this method, facebook authentication result will be sent to {@code startingActivity} {@link Activity#onActivityResult}. Remember to call
         * {@link #postLoginActivityResult} on that method.
         *
         * @param activity Activity to receive the callback of facebook permissions request.
         *
         * @param permissions Facebook's permissions that should be requested.
         *
         * @return Facebook's message formatted with the facebook SDK following the error specified
         */
        fun login(
            activity: Activity,
            permissions: Collection<String>
        ): Single<AuthSignInResponse>

        /**
         * It will request the required permissions using the specified host. The host defines which
         * activity result will deliver the request to BlockBuilderH.
         *
         * @param host Host to receive the callback of facebook permissions request.
         *
         * @param permissions Facebook's permissions that should be requested.
         *
         * @return Facebook's message formatted with the facebook SDK following the error specified
         */
        fun login(
            host: Fragment,
            permissions: Collection<String>
        ): Single<AuthSignInResponse>
        
        /**
         * Callback function used to listen to facebook 'Login' responses. If clients use it properly,
         * once they call it and receive no errors it should mean that the login process was completed.
         * If it returns errors, probably Facebook login flow failed and clients should let user know
         * about this failure. It is expected that this function will be called on
         * Activity.onActivityResult by clients of BlockBuilder API.
         *
         * @param requestCode The integer request code originally supplied to startActivityForResult.
         *
         * @param resultCode The integer result code returned by the child activity through its
         * setResult().
         *
         * @param data An Intent, which can return result data to the caller.
         *
         * @return True if BlockBuilder managed to process the result of facebook auth, false otherwise.
         *
         * @see Activity.onActivityResult
         */
        fun postLoginActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ): Boolean

        /**
         * Executes a logout from facebook and Kiwi SDK and performs an Update Core User Information request.
         *
         * @return Maybe object with a Throwable with error or null if authentication was completed successfully.
         */
        fun logout(): Completable
    }

    /**
     * Subtypes are fixed here, so any addition forces every exhaustive `when` over LogoutError in
     * client code to be updated. The wrapped failures are kept in an `error` property, not passed
     * as the Throwable cause, so cause is always null on every subtype.
     */
    sealed class LogoutError : Throwable() {

        /**
         * Has no fields; the type alone is the signal.
         */
        class UserNotLoggedIn : LogoutError()

        /**
         * Keeps no message and no cause, so nothing about the underlying failure can be recovered
         * from it.
         */
        class UnknownError : LogoutError()

        /**
         * The Facebook failure is stored only in `error`. Stack traces of this object do not
         * include it unless `error` is logged explicitly.
         */
        class FacebookLogoutError(
            val error: Throwable
        ) : LogoutError()

        /**
         * Same as FacebookLogoutError: the Kiwi failure lives only in `error`, and cause stays
         * null.
         */
        class KiwiLogoutError(
            val error: Throwable
        ) : LogoutError()
    }

    /**
     * Provides a way to check if user is currently logged-in.
     *
     * @return Single returning true user is logged-in, false otherwise.
     */
    fun isUserLogged(): Single<Boolean>

    /**
     * Provides a way to check if user is currently NOT logged-in.
     *
     * @return Single returning true user is NOT logged-in, false otherwise.
     */
    fun isUserNotLogged() = isUserLogged().map { !it }

    /**
     * Executed a logout from facebook and Kiwi programmatically. It is also capable of clearing most Kiwi and BlockBuilder cached data. However, user might be logged on some other apps.
     */
    fun logout(): Completable

    /**
     * Verifies current user auth credential type (E-mail, MSISDN, REGCOD, FACEBOOK, GUARANTEE or NO_CREDENTIAL). If there is no logged user, it will also verify the allowed credential types in
     * order to decide which login flow should be used instead. It is up to BlockBuilder users to provide a way to identify the country where app is running. Otherwise it is possible that some operations will not be executed correctly.
     */
    fun fetchLoggedUserAuthPlatform(): Single<AuthPlatform>

    /**
     * Verifies all available authentication credential types supported by BlockBuilder. It is up to BlockBuilder users to provide a way to identify current country. Otherwise it is possible that
     * some operations will not be executed correctly. Please, note that this flag might change in runtime already.
     */
    val availableAuthPlatforms: Set<InternalAuthPlatform>

    /**
     * Verifies current user auth credential info (also gets MSISDN). If there is no logged user, it will also verify the allowed credential types in order to decide which login flow should be
     * used instead. It is up to BlockBuilder users to provide a way to identify the country where app is running. Otherwise it is possible that some operations will not be executed correctly.
     */
    fun fetchLoggedUserAuthCredentialInfo(): Single<AuthCredentialInfo>

    /**
     * Makes a preemptive update on user info in order to require the correct AuthType to Kiwi API and allow modules like AD and Charges to perform the second request without warm-up.
     */
    fun fetchAccountProfile(): Single<AccountProfile>

    /**
     * It contains methods for performing login/logout and other user operations using MSISDN and PIN combination.
     */
    val msisdnPinAuth: MsisdnPinAuth

    /**
     * It contains methods for performing login with facebook.
     */
    val facebookAuth: FacebookAuth

    /**
     * In some cases it is not allowed to operate with authentication by MSISDN PIN because user
     * is not currently located on Brazil. Also, the selected flavor might not use Brazilian API
     * entry point. Because of that, BlockBuilder needs to check if current flavor is using Brazilian
     * entry point and its circumstances to avoid usage of MSISDN PIN APIs outside Brazil.
     *
     * It will verify if current user language and country are from Brazil (pt-BR) and if the
     * Brazilian host is part of current entry point.
     */
    val disableMsisdnPinAuthOutsideBrazil: Boolean

    /**
     * The value equals the constant's own name. Being internal, only code in this module can refer
     * to it. The code that registers the account data and the code that looks it up must use this
     * exact string, or the lookup will not find the instance.
     */
    companion object {
        /**
         * Name under which user account data is registered as a dependency instance, so clients can
         * retrieve the user data at any moment.
         */
        internal const val ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME =
            "ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME"
    }
}
