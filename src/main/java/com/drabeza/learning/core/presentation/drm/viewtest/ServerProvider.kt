/*
 * A single shared factory that creates a new LocalHttpContentServer on each call and acts as the
 * activity's lazy server initializer.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import com.drabeza.learning.core.common.stream.LocalHttpContentServer

object ServerProvider : () -> LocalHttpContentServer  {

    override fun invoke(): LocalHttpContentServer = LocalHttpContentServer()

}
