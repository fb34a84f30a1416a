/*
 * Fetches voucher data as an observable by sending a GET to the address given at construction. The
 * request goes through a Retrofit client with an RxJava call adapter and Gson conversion. Each
 * validateVoucher call builds that client afresh through mountVoucherApi and requests voucherUrl.
 */
package com.drabeza.learning.core.data.voucher.repository

import com.drabeza.learning.core.domain.marker.placeholder.MarkerContract
import com.drabeza.learning.core.data.voucher.model.DataVoucher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import rx.Observable

class VoucherValidatorDataRepository(val voucherUrl : String?) : MarkerContract {

    private companion object {
        const val VALID_BASE_URL = "http://www.google.com/"
    }

    private fun mountVoucherApi() : VoucherAPI {
        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(VALID_BASE_URL)
                .client(OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())

        return retrofitBuilder.build().create(VoucherAPI::class.java)
    }

    override fun validateVoucher(voucher: String) : Observable<DataVoucher> {
        return mountVoucherApi().queryAllVouchers(voucherUrl)
    }

    private interface VoucherAPI {
        @GET
        fun queryAllVouchers(@Url url : String?) : Observable<DataVoucher>
    }
}
