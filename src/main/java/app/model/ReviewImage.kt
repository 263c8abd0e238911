/*
 * Holds one image attached to a review, as an id and an image string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ReviewImage (
    @SerializedName("id")
    val id: Int,

    @SerializedName("image")
    val image: String
)
