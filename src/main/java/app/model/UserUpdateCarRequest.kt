/*
 * Describes one car by id, name, type, model, registration, color and image, with a flag for the
 * default car, under capitalized JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserUpdateCarRequest(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Model")
    val model: String,
    @SerializedName("RegistrationNo")
    val registrationNo: String,
    @SerializedName("Color")
    val color: String,
    @SerializedName("Image")
    val image: String,
    @SerializedName("IsDefault")
    val isDefault: Boolean
)
