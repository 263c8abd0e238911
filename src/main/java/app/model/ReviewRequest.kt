/*
 * Carries the body for reviewing an order.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson writes restaurantId under the key resturantId and reviewComment under comment.
 */
data class ReviewRequest(
    @SerializedName("resturantId")
    val restaurantId: Int,

    @SerializedName("reviewScore")
    val reviewScore: Float,

    @SerializedName("orderId")
    val orderId: Int,

    @SerializedName("images")
    val images: List<String>,

    @SerializedName("comment")
    val reviewComment: String // Review comment
)
