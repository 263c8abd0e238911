/*
 * Wraps a Gson-parsed response: a status, a message and a list of ConfigurationData records.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ConfigurationResult(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: List<ConfigurationData>,
    @SerializedName("message") val message: String

)
