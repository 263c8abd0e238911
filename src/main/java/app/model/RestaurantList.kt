/*
 * Describes one restaurant entry as Gson reads it from JSON, one property per key.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key restaurant_Distance fills restaurantDistance, while latitude and longitude arrive
 * as strings and need parsing before any numeric use.
 */
data class RestaurantList(
    @SerializedName("id") val id: Int,
    @SerializedName("logo") val logo: String,
    @SerializedName("title") val title: String,
    @SerializedName("cuisines") val cuisines: String,
    @SerializedName("deliveryTiming") val deliveryTiming: String,
    @SerializedName("fullAddress") val fullAddress: String,
    @SerializedName("restaurant_Distance") val restaurantDistance: Double,
    @SerializedName("score") val score: Double,
    @SerializedName("totalReviews") val totalReviews: Int,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String)
