/*
 * Holds one car record parsed from JSON by Gson, tied to its owner by userId.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * image and registrationNo are plain strings; nothing checks their format.
 */
data class UserCar (

    @SerializedName("id") val id : Int,
    @SerializedName("image") val image : String,
    @SerializedName("type") val type : String,
    @SerializedName("model") val model : String,
    @SerializedName("name") val name : String,
    @SerializedName("color") val color : String,
    @SerializedName("registrationNo") val registrationNo : String,
    @SerializedName("userId") val userId : Int
)
