/*
 * Maps a user's name, contact details, optional Facebook id, device token and picture path to JSON
 * keys for Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Property image uses the JSON key profilePicturePath.
 */
data class EasyLoginRequest(
    @SerializedName("FullName")
    val fullName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("FaceBookId")
    val faceBookId: Long?,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("profilePicturePath")
    val image: String
)
