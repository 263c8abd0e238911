/*
 * Holds a restaurant search response: a list of RestaurantList entries plus status and message.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SearchRestaurantResult(
        @SerializedName("status") val status: String,
        @SerializedName("data")
        val data: List<RestaurantList>,
        @SerializedName("message") val message: String
)
