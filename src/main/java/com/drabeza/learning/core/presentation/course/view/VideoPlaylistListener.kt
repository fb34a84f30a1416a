/*
 * Adapts video playlist events to a CourseDownloadPresenter: the end of playback shows that
 * downloads are ready, and moving on selects that index as a section.
 */
package com.drabeza.learning.core.presentation.course.view

import com.drabeza.blockbuilder.videoplayer.model.PlaylistListener
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * The presenter is transient, so after Java serialization and restore it is null and both
 * callbacks do nothing.
 */
class VideoPlaylistListener(@Transient
                                    private val listener: CourseDownloadPresenter?) : PlaylistListener, Serializable {

    override fun onPlayEnded() {
        listener?.showDownloadsReady()
    }

    override fun onPlayNext(index: Int) {
        listener?.onSectionSelected(index, true)
    }

}
