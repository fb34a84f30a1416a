package com.drabeza.learning.core.data.course.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import java.util.concurrent.TimeUnit

class CourseFetchRemoteInfoQuery(val courseId: String): GraphqlQuery() {


    /**
     * This requests raw videoUrl and resourceUrl rather than the enc fields of CourseQuery; the
     * course id is escaped with backslashes first.
     */
    override val query: String =
        """"
        {
          course(id: "${courseId.replace("\\", "\\\\").replace("\"", "\\\"")}") {
            id
            classes {
              edges {
                node {
                  id
                  videoUrl
                  classAssets {
                    id
                    resourceType
                    resourceUrl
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

    override val cacheTimeInMilliseconds: Long
        get() = TimeUnit.MINUTES.toMillis(0)
}
