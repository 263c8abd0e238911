/*
 * Holds one restaurant read from JSON through Gson, with each key named by its annotation,
 * including the lowercase bookingfee.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Any? fields get whatever shape Gson builds for the key, such as a map, list, number or string,
 * or null.
 */
data class PlateRestaurant(
    @SerializedName("id")
    val id: Int,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("phone")
    val phone: Any?,
    @SerializedName("deliveryTiming")
    val deliveryTiming: String,
    @SerializedName("fullAddress")
    val fullAddress: String,
    @SerializedName("topPlates")
    val topPlates: Any?,
    @SerializedName("foodCategoryDishes")
    val foodCategoryDishes: Any?,
    @SerializedName("timing")
    val timing: Any?,
    @SerializedName("review")
    val review: Any?,
    @SerializedName("bookingfee")
    val bookingFee: Double,
    @SerializedName("salesTax")
    val salesTax: Double
)
