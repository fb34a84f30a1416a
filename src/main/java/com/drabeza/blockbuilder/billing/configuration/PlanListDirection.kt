/*
 * Plan list orientation, read from the JSON values HORIZONTAL or VERTICAL; the manager defaults to
 * HORIZONTAL.
 */
package com.drabeza.blockbuilder.billing.configuration

import com.google.gson.annotations.SerializedName

enum class PlanListDirection {
    @SerializedName("HORIZONTAL")
    HORIZONTAL,

    @SerializedName("VERTICAL")
    VERTICAL
}
