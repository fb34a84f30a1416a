/*
 * Asks the SDK for the current country and emits true only when the country code equals "BR". The
 * callback from discoverCurrentCountry is bridged into a Single, and the error callback becomes an
 * Exception carrying ERROR_MESSAGE.
 */
package com.drabeza.blockbuilder.auth.domain.usecase

import com.drabeza.kiwi.sdk.api.KiwiServices
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener
import com.drabeza.kiwi.sdk.api.model.Geolocation
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * workerScheduler defaults to trampoline, so the SDK call runs on the subscribing thread unless
 * another scheduler is passed in.
 */
class VerifyUserIsFromBrazilUseCase(
  private val kiwiServices: KiwiServices,
  private val workerScheduler: Scheduler = Schedulers.trampoline()
) {

  fun execute(): Single<Boolean> {
    return Single.create<Boolean> { emitter ->
      kiwiServices.discoverCurrentCountry(object : DiscoverGeolocationListener {
        override fun onError() {
          emitter.onError(Exception(ERROR_MESSAGE))
        }

        override fun onSuccess(geolocation: Geolocation?, extra: String?) {
          // A null geolocation or null country code counts as not Brazil and emits false, not an
          // error.
          if (geolocation?.countryCode != BRAZIL_CODE) {
            emitter.onSuccess(false)
          } else {
            emitter.onSuccess(true)
          }
        }
      })
    }.subscribeOn(workerScheduler)
  }

  companion object {
    const val ERROR_MESSAGE = "Failed to discover user country"
    private const val BRAZIL_CODE = "BR"
  }
}
