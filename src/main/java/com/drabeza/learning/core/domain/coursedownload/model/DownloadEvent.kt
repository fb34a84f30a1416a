/*
 * Models the events a lesson download can emit, each tagged with its lesson id. An error event
 * carries the throwable, a completed event carries the downloaded file paths, and a progress event
 * carries an integer value.
 */
package com.drabeza.learning.core.domain.coursedownload.model

sealed class DownloadEvent(val eventLessonId: String) {
  class ErrorEvent(eventLessonId: String, val throwable: Throwable) : DownloadEvent(eventLessonId)
  class CancelEvent(eventLessonId: String) : DownloadEvent(eventLessonId)
  class StartEvent(eventLessonId: String) : DownloadEvent(eventLessonId)
  class CompletedEvent(
    eventLessonId: String,
    val contentFilePaths: ContentFilePaths
  ) : DownloadEvent(eventLessonId)

  class ProgressEvent(eventLessonId: String, val progress: Int) : DownloadEvent(eventLessonId)
}
