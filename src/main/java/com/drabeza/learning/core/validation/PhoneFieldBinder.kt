/*
 * Stores a phone that passes ifNotBlank in params under "phone". A null params map stores nothing.
 */
package com.drabeza.learning.core.validation

import com.drabeza.learning.core.input.ifNotBlank

fun bindPhone(
    phone: String?,
    params: MutableMap<String, String>?
) {
    phone.ifNotBlank {
        params?.put("phone", it)
    }
}
