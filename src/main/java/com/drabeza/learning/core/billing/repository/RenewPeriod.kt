/*
 * Lists four renewal periods as singletons; toString gives names such as Monthly.
 */
package com.drabeza.learning.core.billing.repository

sealed class RenewPeriod {
    object Monthly : RenewPeriod()
    object Weekly : RenewPeriod()
    object Daily : RenewPeriod()
    object Yearly : RenewPeriod()

    override fun toString() = javaClass.simpleName!!
}
