/*
 * Declares a single no-argument callback, execute, with an empty companion object.
 */
package com.drabeza.learning.core.database

interface ActionListener {

    fun execute()

    companion object
}
