/*
 * Gson-mapped response to placing an order, with a status, a message and a single SuccessData
 * payload.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlaceOrderResult(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: SuccessData,
    @SerializedName("message") val message: String
)
