package com.drabeza.learning.core.domain.coursedownload.model

import rx.Observable

/**
 * Fetch lesson download sizes.
 *
 */
interface LessonDownloadSizeFetcher {
  /**
   * Fetch sizes for a given list of lessons.
   *
   * @param lessons     - lessons whose sizes are fetched
   * @param quality     - download quality the sizes refer to
   *
   * @return Observable list of [DownloadLesson]
   */
  fun fetchLessonDownloadSizes(
      lessons: List<DownloadLesson>,
      quality: DownloadLesson.DownloadQuality): Observable<List<DownloadLesson>>
}
