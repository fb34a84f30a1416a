/*
 * Holds the voucher list from a voucher response, and the list may be null.
 */
package com.drabeza.learning.core.data.voucher.model

data class DataVoucher(val vouchers : List<DataVoucherItem>?)
