/*
 * Exception that carries only a message, with no response object attached.
 */
package com.drabeza.learning.core.data.billing.exception

class SubscribeWithGooglePlayException(override val message: String) : Exception(message)
