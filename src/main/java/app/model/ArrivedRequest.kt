package app.model

import com.google.gson.annotations.SerializedName

/**
 * Arrival report for an order: the chosen arrival type travels as orderStatus; the position fields
 * may be null and are then omitted by Gson.
 */
data class ArrivedRequest(
    @SerializedName("orderId") val orderId: Int,
    @SerializedName("restaurantId") val restaurantId: String,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("orderStatus") val orderStatus: String
)
