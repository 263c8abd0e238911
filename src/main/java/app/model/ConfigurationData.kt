/*
 * Holds one version record parsed from JSON by Gson, pairing an update type code with its display
 * name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ConfigurationData(

    @SerializedName("id") val id: Int,
    @SerializedName("versionName") val versionName: String,
    @SerializedName("description") val description: String,
    @SerializedName("updateType") val updateType: Int,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("versionNo") val versionNo: String,
    @SerializedName("updateTypeName") val updateTypeName: String,
    @SerializedName("deviceTypeName") val deviceTypeName: String

)
