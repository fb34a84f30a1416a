/*
 * Accepts a Throwable and discards it, so the error goes unreported.
 */
package com.drabeza.learning.core.home.impl

import io.reactivex.functions.Consumer

internal object ErrorIgnoringAction : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        //no-ops, do nothing
    }
}
