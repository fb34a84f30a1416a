/*
 * Lists four payment methods as singleton objects; toString yields the simple class name, such as
 * CreditCard.
 */
package com.drabeza.learning.core.billing.repository

sealed class PaymentMethod {
    object CreditCard : PaymentMethod()
    object Boleto : PaymentMethod()
    object OperatorBilling : PaymentMethod()
    object PincodeBilling : PaymentMethod()
    override fun toString() = javaClass.simpleName!!
}
