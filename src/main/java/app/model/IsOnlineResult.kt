/*
 * Holds a status and message pair that Gson reads from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class IsOnlineResult (
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
)
