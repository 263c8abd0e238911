/*
 * Gson-mapped response holding a status string, a message and a list of cuisine entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CousinesResult(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<CuisinesData>,
    @SerializedName("message") val message: String
)
