/*
 * Function object that returns the service's presenter as a DownloadStoreFacade on each
 * invocation.
 */
package com.drabeza.learning.core.domain.coursedownload

import com.drabeza.learning.core.download.storage.DownloadStoreFacade

internal class LazyServiceComponent(
        private val service: DownloadIntentService
) : () -> DownloadStoreFacade {
    override fun invoke(): DownloadStoreFacade {
        return service.getPresenter()
    }
}
