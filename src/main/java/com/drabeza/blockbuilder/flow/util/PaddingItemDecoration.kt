package com.drabeza.blockbuilder.flow.util

/**
 * [BasePaddingItemDecoration] with a fixed set of options.
 *
 * @param padding the padding value
 */
class PaddingItemDecoration(padding: Int) : BasePaddingItemDecoration(padding, false, true)
