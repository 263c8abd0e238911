/*
 * Wraps one order's details in a status, data and message envelope.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OrderDetailResult(
    @SerializedName("status") val status: String,
    @SerializedName("data")
    val data: OrdersData,
    @SerializedName("message") val message: String
)
