/*
 * One course entry plus the cursor marking its position.
 */
package com.drabeza.learning.core.data.mycourses.model

data class DataMyCoursePageEdge(val node: DataMyCoursePageNode?,
                                val cursor: String?)
