package app.model

import com.google.gson.annotations.SerializedName

/**
 * The phone number signing in and the code it received.
 */
data class VerifyOtpRequest(
    @SerializedName("phoneNumber") val phone: String,
    @SerializedName("code") val otp: String
)
