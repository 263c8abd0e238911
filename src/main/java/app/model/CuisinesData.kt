/*
 * Gson-mapped cuisine entry with an id, a name, two logo strings and a mutable selected flag that
 * Gson reads from the plain key "selected".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CuisinesData(
    @SerializedName("id") val id: Int,
    @SerializedName("logo") val logo: String,
    @SerializedName("backgroundLogo") val backgroundLogo: String,
    @SerializedName("name") val name: String,
    var selected: Boolean
)
