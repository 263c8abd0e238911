/*
 * Wraps a UserProfileData payload with the status and message strings carried alongside it.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserProfileResult(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: UserProfileData,
    @SerializedName("message")
    val message: String
)
