/*
 * Sends a car's id, under the key Id, with its default flag.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DefaultCarRequest(
        @SerializedName("Id") val carId: Int,
        @SerializedName("isDefault") val isDefault: Boolean
)
