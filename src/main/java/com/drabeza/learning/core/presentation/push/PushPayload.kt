/*
 * Holds the push fields that Gson fills by matching JSON key names.
 */
package com.drabeza.learning.core.presentation.push

data class PushPayload(val message: String,
                            val alert: String,
                            val ticker:String)
