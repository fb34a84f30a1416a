/*
 * Course id with the user's comment and score, sent when saving an opinion.
 */
package com.drabeza.learning.core.certificate.model

data class RatedCourse(val id: String, val comment: String, val score: Int)
