/*
 * Builds a GraphQL query for one course that asks only for ids, the three video URL variants,
 * asset URLs for each class and the live URL of each live class. Responses are not cached.
 */
package com.drabeza.learning.core.data.course.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import java.util.concurrent.TimeUnit

class CourseFetchRemoteInfoQuery(val courseId: String): GraphqlQuery() {


    /**
     * This requests the lessons' enc video and asset URLs that CourseDataRepository fills in; the
     * course id is escaped with backslashes first.
     */
    override val query: String =
        """
        {
          course(id: "${courseId.replace("\\", "\\\\").replace("\"", "\\\"")}") {
            id
            classes {
              edges {
                node {
                  id
                  encVideoUrl lowEncVideoUrl highEncVideoUrl
                  classAssets {
                    id
                    resourceType
                    resourceUrl encResourceUrl
                  }
                }
              }
            }
            liveClasses {
              edges {
                node {
                  id
                  liveUrl
                }
              }
            }
          }
        }
    """

    /**
     * TimeUnit.MINUTES.toMillis(0) is 0, so every request carries a cache time of zero.
     */
    override val cacheTimeInMilliseconds: Long
        get() = TimeUnit.MINUTES.toMillis(0)
}
