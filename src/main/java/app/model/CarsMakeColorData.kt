/*
 * Carries two string lists read from the JSON keys "make" and "colors".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CarsMakeColorData(
        @SerializedName("make")
        val make: List<String>,
        @SerializedName("colors")
        val colors: List<String>
)
