package app.model

import com.google.gson.annotations.SerializedName

/**
 * A modifier picked for a cart plate, stored in the plate's group JSON and sent with the order.
 */
data class ModifierOption(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Double
)
