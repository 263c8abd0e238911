package app.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to an arrival or pick-up report; only status and message are read.
 */
data class ArrivedResult(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
