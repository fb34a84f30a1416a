/*
 * Plain Exception subclass that carries only a message, for data-layer errors.
 */
package com.drabeza.learning.core.data.base

class DataGeneralException(message: String) : Exception(message)
