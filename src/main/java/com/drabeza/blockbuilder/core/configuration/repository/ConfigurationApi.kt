/*
 * Builds a Retrofit client that fetches a Configuration as an RxJava Single from a full URL given
 * on each call. The companion holds one instance, built lazily through Builder on first access and
 * reused after that. Builder wires in an OkHttp client with two-second connect, read and write
 * timeouts and body logging, plus the RxJava 2 call adapter and the Gson converter.
 */
package com.drabeza.blockbuilder.core.configuration.repository

import com.drabeza.blockbuilder.core.configuration.Configuration
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

internal interface ConfigurationApi {
    @GET
    fun getRemoteConfiguration(@Url url: String): Single<Configuration>

    companion object {
        val instance: ConfigurationApi by lazy { Builder().build() }
    }

    class Builder {
        private fun buildOkHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder().apply {
                connectTimeout(Timeout.TIME, Timeout.UNIT)
                readTimeout(Timeout.TIME, Timeout.UNIT)
                writeTimeout(Timeout.TIME, Timeout.UNIT)

                // BODY level logs the full request and response bodies, including the whole
                // configuration JSON.
                val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
                addInterceptor(loggingInterceptor)
            }

            return builder.build()
        }

        fun build(): ConfigurationApi {
            return Retrofit.Builder()
                .run {
                    client(buildOkHttpClient())
                    // Placeholder base URL; the real one is passed to getRemoteConfiguration
                    baseUrl("https://a.b")
                    addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    addConverterFactory(GsonConverterFactory.create())
                    build()
                }
                .create(ConfigurationApi::class.java)
        }

        private object Timeout {
            const val TIME = 2000L
            val UNIT = TimeUnit.MILLISECONDS
        }
    }
}
