/*
 * Receives playback progress values and a signal when playback completes.
 */
package com.drabeza.learning.core.audioplayer.presenter

interface ProgressListener {
    fun onProgress(progress: Int)
    fun onComplete()
}
