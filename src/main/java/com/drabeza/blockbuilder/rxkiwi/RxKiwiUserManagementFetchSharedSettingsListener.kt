/*
 * Adapts the SDK's shared-settings listener to a SingleEmitter. On success the settings pass
 * straight through, and onError, which carries no details, becomes a
 * FailedToRetrieveSharedSettings error.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.errors.FailedToRetrieveSharedSettings
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener
import com.drabeza.kiwi.sdk.api.model.SharedSettings

import io.reactivex.SingleEmitter

internal class RxKiwiUserManagementFetchSharedSettingsListener(private val emitter: SingleEmitter<SharedSettings>) : FetchSharedSettingsListener {

    override fun onError() {
        emitter.onError(FailedToRetrieveSharedSettings())
    }

    override fun onSuccess(sharedSettings: SharedSettings) {
        emitter.onSuccess(sharedSettings)
    }
}
