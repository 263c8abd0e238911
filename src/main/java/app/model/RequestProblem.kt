package app.model

import com.google.gson.annotations.SerializedName

/**
 * One chat message about an order's problem.
 */
data class RequestProblem(
    @SerializedName("orderId") val orderId: Int,
    @SerializedName("senderId") val senderId: Int,
    @SerializedName("message") val message: String
)
