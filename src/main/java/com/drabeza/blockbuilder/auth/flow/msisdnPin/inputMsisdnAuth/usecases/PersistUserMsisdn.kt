/*
 * Records a phone number in the login record cached under the account key, building an empty
 * record on a cache miss; it reads, replaces only msisdnPincode, then saves the whole record back.
 */
package com.drabeza.blockbuilder.auth.flow.msisdnPin.inputMsisdnAuth.usecases

import com.drabeza.blockbuilder.auth.persistence.AccountPersistenceMsisdnPincode
import com.drabeza.blockbuilder.auth.persistence.LoginPersistenceModel
import com.drabeza.blockbuilder.core.cache.CacheModule

internal class PersistUserMsisdn(private val cacheModule: CacheModule) {

    private fun createLoginPersistenceModel(): LoginPersistenceModel {
        return LoginPersistenceModel(null, null)
    }

    fun execute(msisdn: Long) {
        var loginModel: LoginPersistenceModel? =
            cacheModule.read("com.drabeza.components.account", LoginPersistenceModel::class)
        // On a cache miss, a fresh model with both constructor arguments null is used, so the save
        // below still runs.
        if (loginModel == null) {
            loginModel = createLoginPersistenceModel()
        }
        val accountPersistenceMsisdnPincode = AccountPersistenceMsisdnPincode(msisdn)
        loginModel.msisdnPincode = accountPersistenceMsisdnPincode
        // Saves under the same key that was read, so the next read returns this updated record.
        cacheModule.save("com.drabeza.components.account", loginModel)
    }
}
