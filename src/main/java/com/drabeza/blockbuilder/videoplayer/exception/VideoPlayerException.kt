/*
 * An Exception subclass that takes only a message string.
 */
package com.drabeza.blockbuilder.videoplayer.exception

class VideoPlayerException(message: String) : Exception(message)
