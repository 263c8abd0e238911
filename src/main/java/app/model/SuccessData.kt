/*
 * Holds one "success" field, typed as a String rather than a Boolean.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SuccessData(
        @SerializedName("success") val success: String,
)
