package app.model

import com.google.gson.annotations.SerializedName

/**
 * One of the user's cars as the server lists it; isDefault is mutable so the car list can move the
 * default mark locally.
 */
data class CarDetail(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("model") val model: String,
    @SerializedName("image") val image: String,
    @SerializedName("color") val color: String,
    @SerializedName("registrationNo") val registrationNo: String,
    @SerializedName("isDefault") var isDefault: Boolean
)
