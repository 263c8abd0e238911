/*
 * Gson-mapped response that lists a user's cars as CarDetail entries, with a status and a message.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserCarResult(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<CarDetail>,
    @SerializedName("message") val message: String
)
