package app.model

import com.google.gson.annotations.SerializedName

/**
 * The data key is parsed into Data, and a missing key still leaves this non-null property
 * null.
 */
data class LoginRegisterResult(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
)
