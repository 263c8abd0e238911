/*
 * Holds one page of review data plus the paging fields that Gson reads from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key pervious fills the previous property, so the annotation must keep that spelling to
 * match.
 */
data class RestaurantReviewsResult(
    @SerializedName("status")
    val status:String,
    @SerializedName("data")
    val data:ReviewsData,
    @SerializedName("message")
    val message:String,
    @SerializedName("totalPage")
    val totalPage:Int,
    @SerializedName("next")
    val next:String,
    @SerializedName("pervious")
    val previous:String,
    @SerializedName("currentPage")
    val currentPage:Int

)
