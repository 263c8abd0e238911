package app.model

import com.google.gson.annotations.SerializedName

/**
 * One dish of a menu category; its price stays a string, not a number.
 */
data class FoodCategoryDish(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("price") val price: String,
    @SerializedName("logo") val logo: String
)
