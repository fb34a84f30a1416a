/*
 * Pairs a content item and its id with the OkHttp call that fetches it.
 */
package com.drabeza.learning.core.domain.coursedownload

import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import okhttp3.Call

data class CallWrapper(val id : String?, val contentUrl : ContentUrl, val call: Call)
