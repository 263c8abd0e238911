package app.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to a submitted review; only status and message are read.
 */
data class ReviewResult(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
