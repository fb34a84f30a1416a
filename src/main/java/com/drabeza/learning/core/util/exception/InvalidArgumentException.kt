/*
 * Unchecked exception that carries only a message, used for rejected arguments.
 */
package com.drabeza.learning.core.util.exception

class InvalidArgumentException(
        message: String
) : RuntimeException(message)
