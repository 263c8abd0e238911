/*
 * Pairs an id and description with a timing kept as unparsed text.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Timing(

        @SerializedName("id") val id: Int,
        @SerializedName("description") val description: String,
        @SerializedName("timing") val timing: String
)
