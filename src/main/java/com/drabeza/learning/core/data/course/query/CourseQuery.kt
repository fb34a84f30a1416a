/*
 * Holds the full GraphQL query for a single course page: metadata, category, publisher, tags,
 * counts, and the live classes, opinions and classes connections. Each connection includes
 * pageInfo and a cursor on every edge for paging. The id is escaped before it is placed in the
 * string literal, and the result is not cached.
 */
package com.drabeza.learning.core.data.course.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import java.util.concurrent.TimeUnit

class CourseQuery(val courseId: String): GraphqlQuery() {


    /**
     * Backslashes are doubled before quotes are escaped; doing it the other way round would double
     * the backslash just added in front of each quote. For example, a\ becomes a\\ and a" becomes
     * a\". The opinions endCursor fits as the cursor of LoadMoreCommentsQuery, which requests the
     * same opinion fields.
     */
    override val query: String =
        """
        {
          course(id: "${courseId.replace("\\", "\\\\").replace("\"", "\\\"")}") {
            id
            addedByUser
            userProgress
            title
            description
            restriction
            bannerUrl
            thumbUrl
            sumClassesDurationSeconds
            category {
              id
              name
            }
            publisher {
              id
              displayName
            }
            tags {
              id
              text
            }
            registeredUsersCount
            opinionsCount
            scoresAverage
            liveClasses {
              pageInfo {
                hasNextPage
                hasPreviousPage
                startCursor
                endCursor
              }
              edges {
                node {
                  id
                  title
                  description
                  bannerUrl
                  liveTime
                  liveUrl
                  durationSeconds
                  timeZone
                }
                cursor
              }
            }
            opinions {
              pageInfo {
                hasNextPage
                hasPreviousPage
                startCursor
                endCursor
              }
              edges {
                node {
                  id
                  score
                  createdTime
                  comment
                  userName
                }
                cursor
              }
            }
            classes {
              pageInfo {
                hasNextPage
                hasPreviousPage
                startCursor
                endCursor
              }
              edges {
                node {
                  id
                  title
                  userProgress
                  description
                  bannerUrl
                  order
                  trial
                  encVideoUrl
                  lowEncVideoUrl
                  highEncVideoUrl
                  durationSeconds
                  classAssets {
                    id
                    resourceType
                    encResourceUrl
                  }
                }
                cursor
              }
            }
          }
        }
    """

  /**
   * A getter, evaluated on each access; converting 0 minutes always gives 0 milliseconds.
   */
  override val cacheTimeInMilliseconds: Long
        get() = TimeUnit.MINUTES.toMillis(0)
}
