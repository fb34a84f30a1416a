/*
 * A Serializable sealed set of video sources: an encrypted URL, a plain URL, a YouTube video with
 * its API key, or a list of other specs. Each source carries a quality label and a mutable
 * isDefault flag.
 */
package com.drabeza.blockbuilder.videoplayer

import java.io.Serializable

sealed class VideoContentSpec(var isDefault: Boolean = true, val quality: String = "") :
    Serializable {

    class EncryptedContentSpec(
        val encryptedVideoUrl: String,
        isDefault: Boolean = true,
        quality: String = ""
    ) : VideoContentSpec(isDefault, quality)

    class NonEncryptedContentSpec(
        val videoUrl: String,
        isDefault: Boolean = true,
        quality: String = ""
    ) : VideoContentSpec(isDefault, quality)

    /**
     * Always starts with isDefault true and an empty quality, since no values are passed to the
     * base class.
     */
    class YouTubeContentSpec(
        val apiKey: String,
        val videoId: String
    ) : VideoContentSpec()

    class QualitiesSpec(val specs: List<VideoContentSpec>) : VideoContentSpec()
}
