/*
 * Function object that creates a new DownloadHelperImpl for the service on every call.
 */
package com.drabeza.learning.core.domain.coursedownload

internal class LazyServiceHelper(
	private val service: DownloadIntentService
) : () -> DownloadHelperImpl {
	override fun invoke(): DownloadHelperImpl {
		return DownloadHelperImpl(service)
	}
}
