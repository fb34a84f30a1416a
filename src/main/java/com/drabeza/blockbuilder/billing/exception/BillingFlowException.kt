/*
 * Exception for the billing flow that carries only a message; BillingFragment throws it when no
 * user is logged in.
 */
package com.drabeza.blockbuilder.billing.exception

class BillingFlowException(message: String) : Exception(message)
