/*
 * Contract for checking a voucher string, returning the result as an Observable of DataVoucher.
 */
package com.drabeza.learning.core.domain.marker.placeholder

import com.drabeza.learning.core.data.voucher.model.DataVoucher
import rx.Observable

interface MarkerContract {

    fun validateVoucher(voucher: String): Observable<DataVoucher>
}
