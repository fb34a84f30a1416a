/*
 * Describes a carrier lookup web service and builds a Retrofit client for it; findCarrier sends a
 * phone number as a query parameter, and Gson decodes the reply.
 */
package com.drabeza.learning.core.data.base.remote

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface FindCarrierAPI {

    /**
     * Returns an unstarted Call, which the caller runs with execute or enqueue to get a
     * FindCarrierResponse.
     */
    @GET("findCarrier")
    fun findCarrier(@Query("msisdn") msisdn: String): Call<FindCarrierResponse>

    class Builder {
        fun build(): FindCarrierAPI {

            val loggerInterceptor = HttpLoggingInterceptor()
            // Level NONE makes the interceptor log nothing; raise it to see request and response
            // traffic.
            loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE

            val client = OkHttpClient.Builder()
                    .addInterceptor(loggerInterceptor)
                    .build()

            val retrofit = Retrofit.Builder()
                    .baseUrl("https://carrier-lookup.example/api/1.0/services/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            return retrofit.create(FindCarrierAPI::class.java)
        }
    }
}
