/*
 * Holds a parsed response with status and message around the car make and color lists.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CarsInfoResult(
        @SerializedName("status")
        val status: String,
        @SerializedName("data")
        val data: CarsMakeColorData,
        @SerializedName("message")
        val message: String
)
