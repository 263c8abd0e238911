/*
 * Holds one plate's id, logo, name and description, read from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * price is kept as a String, not a number.
 */
data class TopPlate(

        @SerializedName("id") val id: Int,
        @SerializedName("logo") val logo: String,
        @SerializedName("name") val name: String,
        @SerializedName("price") val price: String,
        @SerializedName("description") val description: String
)
