/*
 * Extends Throwable directly, not Exception or Error, carrying only a message.
 */
package com.drabeza.blockbuilder.core.errors

class MissingInitializationStepError(message: String) : Throwable(message)
