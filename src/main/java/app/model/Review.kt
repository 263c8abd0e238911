/*
 * Represents one review read from JSON: score, author name and image, comment, date and attached
 * images.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * reviewDate is kept as an unparsed string.
 */
data class Review(
    @SerializedName("id")
    val id: Int,

    @SerializedName("score")
    val score: Double,

    @SerializedName("userName")
    val userName: String,

    @SerializedName("userImage")
    val userImage: String,

    @SerializedName("comment")
    val comment: String,

    @SerializedName("reviewDate")
    val reviewDate: String,

    @SerializedName("reviewImages")
    val images: List<ReviewImage>

)
