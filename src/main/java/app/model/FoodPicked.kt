package app.model

import com.google.gson.annotations.SerializedName

/**
 * A dish the user ordered before, shown on the profile; its price stays a string.
 */
data class FoodPicked(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: String,
    @SerializedName("logo") val logo: String
)
