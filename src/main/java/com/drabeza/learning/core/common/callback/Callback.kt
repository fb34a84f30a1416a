/*
 * Declares a single no-argument action that callers run through execute.
 */
package com.drabeza.learning.core.common.callback

interface Callback {

    fun execute()
}
