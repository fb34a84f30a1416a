/*
 * Builds the Retrofit API for the learning server on an OkHttp client with a certificate pin,
 * 60-second timeouts and a chain of interceptors. The shared companion state is read when build()
 * runs, except the two ids, which are read again on every request.
 */
package com.drabeza.learning.core.data.base.remote

import android.content.Context
import com.drabeza.learning.core.R
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

class LearningServerAPIBuilder {

    companion object {
        /**
         * An empty string means the id is unknown, and the header interceptor then sends nothing
         * for it.
         */
        var kiwiAccountId: String = ""
        var kiwiUserId: String = ""

        /**
         * These are copied into each client in list order when build() runs, ahead of the id and
         * logging interceptors; adding one later affects only clients built afterwards.
         */
        val interceptors: MutableList<Interceptor> = mutableListOf<Interceptor>()

        /**
         * The content server. Set from the string resource learning_api_base_url by
         * [configure]; read when build() runs.
         */
        var baseUrl: String = "https://learning-api.example"

        fun configure(context: Context) {
            baseUrl = context.getString(R.string.learning_api_base_url)
        }
    }

    object Header {
        val CONTENT_TYPE: String = "Content-Type"
        val PRODUCT_ID: String = "Product-Id"
        val KIWI_ACCOUNT_ID: String = "Kiwi-Account-Id"
        val KIWI_USER_ID: String = "Kiwi-User-Id"
    }

    /**
     * The ids are read as each request passes through, not when the client is built, so changing
     * them later still takes effect on an existing client.
     */
    private fun createKiwiAccountIdRequestInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            builder.method(originalRequest.method(), originalRequest.body())
            // The account id takes precedence; the user id is only sent when no account id is known
            when {
                kiwiAccountId.isNotEmpty() -> {
                    builder.header(Header.KIWI_ACCOUNT_ID, kiwiAccountId)
                }
                kiwiUserId.isNotEmpty() -> {
                    builder.header(Header.KIWI_USER_ID, kiwiUserId)
                }
            }
            return@Interceptor chain.proceed(builder.build())
        }
    }

    /**
     * Passing false leaves out the id header interceptor.
     */
    fun build(withKiwi: Boolean = true): LearningServerAPI {
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        val okHttpClientBuilder = OkHttpClient().newBuilder()
        // The SHA-256 of the server key's public-key info, the form a certificate pin takes.
        val spockCertificate = "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA="
        // Only the learning-api.example host is pinned; a base URL on another host gets no pin
        // check.
        okHttpClientBuilder.certificatePinner(
            CertificatePinner.Builder()
                .add("learning-api.example", spockCertificate)
                .build()
        )
        // The write timeout is left at OkHttp's default.
        okHttpClientBuilder
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)

        interceptors.forEach { interceptor ->
            okHttpClientBuilder.addInterceptor(interceptor)
        }
        if (withKiwi) {
            okHttpClientBuilder.addInterceptor(createKiwiAccountIdRequestInterceptor())
        }
        // Added last, so it sees each request after the earlier interceptors have changed it.
        okHttpClientBuilder.addInterceptor(logInterceptor)

        // Each call makes a fresh client, so the returned API keeps the baseUrl and interceptors
        // in place at that moment.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(LearningServerAPI::class.java)
    }
}
