package app.model

import com.google.gson.annotations.SerializedName

/**
 * A modifier of a dish in a placed order.
 */
data class Modifiers(
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Double
)
