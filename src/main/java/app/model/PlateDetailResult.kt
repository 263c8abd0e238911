/*
 * Holds a reply's status and message strings around a nested PlateData payload.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlateDetailResult(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data : PlateData,
    @SerializedName("message") val message : String
)
