/*
 * Wraps a status, a message and a RestaurantDetailData payload that Gson reads from the data key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RestaurantDetailResult(
    @SerializedName("status")
    val status:String,
    @SerializedName("data")
    val data:RestaurantDetailData,
    @SerializedName("message")
    val message:String
)
