/*
 * Defines the GraphQL request for the user's unfinished courses and how long its result may be
 * reused. Each edge carries a cursor and a course node with progress, duration, images, category,
 * publisher and tags. The query also asks for the page info that describes the surrounding pages.
 */
package com.drabeza.learning.core.data.userongoingcourses.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import java.util.concurrent.TimeUnit

class ShowcaseUnfinishedCourseListQuery : GraphqlQuery() {

    /**
     * The courses alias renames userUnfinishedCourses in the response, and trimIndent strips the
     * shared leading indentation.
     */
    override val query: String = """
        {
            courses: userUnfinishedCourses {
                pageInfo {
                    hasNextPage
                    hasPreviousPage
                    startCursor
                    endCursor
                }
                edges {
                    node {
                        id
                        scoresAverage
                        userProgress
                        title
                        description
                        restriction
                        userProgress
                        sumClassesDurationSeconds
                        bannerUrl
                        thumbUrl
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
                    }
                    cursor
                }
            }
        }""".trimIndent()


    /**
     * Zero minutes converts to 0 ms, so any positive elapsed time since the last request counts as
     * stale.
     */
    override val cacheTimeInMilliseconds: Long = TimeUnit.MINUTES.toMillis(0)
}
