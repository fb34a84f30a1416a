package com.drabeza.learning.core.presentation.billing.subscriberestore.contract

import com.drabeza.learning.core.StringResourceIds

/**
 * String resources of the errors shown for the phone and area-code fields of the restore flow.
 */
object RestoreFieldErrors {
    fun emptyField(): Int = StringResourceIds.register_phone_number_empty_error

    fun invalidPhoneNumber(): Int = StringResourceIds.register_phone_number_phone_number_default_error

    fun invalidDdd(): Int = StringResourceIds.register_phone_number_ddd_default_error
}
