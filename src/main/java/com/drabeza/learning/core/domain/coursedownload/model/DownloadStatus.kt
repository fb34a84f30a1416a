package com.drabeza.learning.core.domain.coursedownload.model

/**
 * Structure to store basic inform about lesson download.
 */
enum class DownloadStatus {
  NOT_STARTED,
  STARTED,
  COMPLETED;

  companion object {
    /**
     * Get DownloadStatus by name
     *
     * @param name the value to be looked for.
     * @return DownloadStatus if found one
     * @return NOT_STARTED if nothing found
     */
    fun fromName(name: String) = when (name) {
      // Matching is exact and case-sensitive; unknown names fall back to NOT_STARTED instead of
      // throwing like valueOf.
      NOT_STARTED.name -> NOT_STARTED
      STARTED.name -> STARTED
      COMPLETED.name -> COMPLETED
      else -> NOT_STARTED
    }
  }
}
