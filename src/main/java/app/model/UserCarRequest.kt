/*
 * Gson request body describing a user's car, sent with PascalCase JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property keeps its JSON key, because the annotation fixes it.
 */
data class UserCarRequest(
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
)
