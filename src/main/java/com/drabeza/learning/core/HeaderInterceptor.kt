package com.drabeza.learning.core

import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder

import k.B
import k.M

/**
 * Interceptor used for all API requests
 */
internal object HeaderInterceptor : B {

    override fun intercept(chain: B.a_2): M {
        val original = chain.b()
        val builder = original.f()

        // The values given for CONTENT_TYPE and PRODUCT_ID are fixed and are the same for every
        // request.
        builder.b(LearningServerAPIBuilder.Header.CONTENT_TYPE, "application/json")
        builder.b(LearningServerAPIBuilder.Header.PRODUCT_ID, "YOUR_PRODUCT_ID")

        builder.a(original.e(), original.a())

        return chain.a(builder.a())
    }
}
