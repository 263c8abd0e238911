/*
 * Holds one user account record as Gson reads it from JSON, each property bound to the key named
 * in its SerializedName annotation, with token, car and food data nested as other model types.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The property facebookId is read from the key faceBookId, and paymentPlan elements have no
 * declared type, so Gson fills them with generic maps, lists, strings or numbers.
 */
data class Data(
    @SerializedName("id") val id: Int,
    @SerializedName("email") val email: String,
    @SerializedName("rememberMe") val rememberMe: Boolean,
    @SerializedName("oauthToken") val oauthToken: OauthToken,
    @SerializedName("fullName") val fullName: String,
    @SerializedName("profilePicturePath") val profilePicturePath: String,
    @SerializedName("alias") val alias: String,
    @SerializedName("dateOfBrith") val dateOfBrith: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("faceBookId") val facebookId: Long,
    @SerializedName("customerId") val customerId: String,
    @SerializedName("isEmailVerified") val isEmailVerified: Boolean,
    @SerializedName("carDetail") val carDetail: List<CarDetail>,
    @SerializedName("foodPicked") val foodPicked: List<FoodPicked>,
    @SerializedName("paymentPlan") val paymentPlan: List<Any>
)
