package app.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to a phone sign-in request, which sends the code; only status and message are read.
 */
data class EasyLoginSuccessResult(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
