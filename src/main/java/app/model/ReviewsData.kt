package app.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a restaurant's reviews.
 */
data class ReviewsData(
    @SerializedName("allReviews") val allReviews: List<Review>
)
