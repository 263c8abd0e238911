/*
 * Holds a Gson-bound response: a status string, a SuccessData payload and a message.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SuccessResult(

        @SerializedName("status") val status: String,
        @SerializedName("data") val data: SuccessData,
        @SerializedName("message") val message: String
)
