/*
 * Asks for a course's class ids together with their three encoded video URLs and each asset's id
 * and encResourceUrl, the fields RemoteDataCourseUrlReplacer reads and rewrites. The result is
 * never cached.
 */
package com.drabeza.learning.core.data.course.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import java.util.concurrent.TimeUnit

class FetchLessonsUrlsQuery(val courseId: String): GraphqlQuery() {


    override val query: String =
        """
        {
          course(id: "${courseId.replace("\\", "\\\\").replace("\"", "\\\"")}") {
            id
            classes {
              edges {
                node {
                  id
                  encVideoUrl
                  lowEncVideoUrl
                  highEncVideoUrl
                  classAssets {
                    id
                    encResourceUrl
                  }
                }
              }
            }
          }
        }
    """

    /**
     * Zero minutes converts to zero milliseconds.
     */
    override val cacheTimeInMilliseconds: Long
        get() = TimeUnit.MINUTES.toMillis(0)
}
