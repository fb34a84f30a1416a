/*
 * Callback for the byte progress of a download, with a completion flag.
 */
package com.drabeza.learning.core.domain.coursedownload

import android.content.Context

interface DownloadProgressListener {
  fun onProgress(context: Context, downloadedBytes: Long, totalBytes: Long, done: Boolean)
}
