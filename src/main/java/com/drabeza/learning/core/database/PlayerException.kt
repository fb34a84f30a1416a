/*
 * Unchecked exception with a message, thrown by the progress parsers.
 */
package com.drabeza.learning.core.database

class PlayerException(message: String) : RuntimeException(message)
