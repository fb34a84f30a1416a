/*
 * Rebuilds each request passing through it with a JSON content type header and a product id
 * header, each replacing any earlier value of that name, then sends it on down the chain.
 */
package com.drabeza.learning.core

import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor used for all API requests
 */
internal object HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        builder.header(LearningServerAPIBuilder.Header.CONTENT_TYPE, "application/json")
        builder.header(LearningServerAPIBuilder.Header.PRODUCT_ID, "YOUR_PRODUCT_ID")

        builder.method(original.method(), original.body())

        return chain.proceed(builder.build())
    }
}
