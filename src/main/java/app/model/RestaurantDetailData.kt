/*
 * Describes one restaurant in detail as Gson parses it: contact and location strings, ratings,
 * fees, open state, and nested lists of plates, dishes, timings and reviews.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude arrive as strings here, unlike the Double coordinates sent in the search
 * request.
 */
data class RestaurantDetailData(
    @SerializedName("id") val id: Int,
    @SerializedName("logo") val logo: String,
    @SerializedName("title") val title: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("deliveryTiming") val deliveryTiming: String,
    @SerializedName("fullAddress") val fullAddress: String,
    @SerializedName("totalReviews") val totalReviews: Int,
    @SerializedName("score") val score: Double,
    @SerializedName("bookingfee") val bookingFee: Double,
    @SerializedName("SalesTax") val SalesTax: Double,
    @SerializedName("isOpen") val IsOpen: Boolean,
    @SerializedName("topPlates") val topPlates: List<TopPlate>,
    @SerializedName("foodCategoryDishes") val foodCategoryDishes: List<FoodCategoryDishes>,
    @SerializedName("timing") val timing: List<Timing>,
    @SerializedName("review") val review: List<Review>
) {
    /**
     * Reads the capitalised IsOpen property, offering the flag under the lowercase name.
     */
    val isOpen: Boolean get() = IsOpen
}
