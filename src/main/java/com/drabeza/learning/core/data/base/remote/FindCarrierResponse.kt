/*
 * Gson-decoded findCarrier reply; the snake_case JSON keys map onto carrierId and statusCode, and
 * absent fields stay null.
 */
package com.drabeza.learning.core.data.base.remote

import com.google.gson.annotations.SerializedName

data class FindCarrierResponse(val msisdn: String?,
                               @SerializedName("carrier_id") val carrierId: Long?,
                               @SerializedName("status_code") val statusCode: Long?)
