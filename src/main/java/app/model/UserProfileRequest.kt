/*
 * Carries profile fields for Gson to serialize, with image written under the key
 * profilePicturePath.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The last four fields are nullable, and Gson by default leaves null fields out of the JSON it
 * writes.
 */
data class UserProfileRequest(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("email") val email: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("profilePicturePath") val image: String,
    @SerializedName("faceBookId") val faceBookId: Int?,
    @SerializedName("oldpassword") val oldpassword: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("customerId") val customerId: String?
)
