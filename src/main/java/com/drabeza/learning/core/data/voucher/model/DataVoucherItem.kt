/*
 * One voucher entry with voucher and partner strings, each possibly null.
 */
package com.drabeza.learning.core.data.voucher.model

data class DataVoucherItem(val voucher : String?, val partner : String?)
