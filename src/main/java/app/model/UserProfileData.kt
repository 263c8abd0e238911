/*
 * Holds a user profile that Gson maps to and from JSON, each field bound to the key in its
 * @SerializedName, with lists of car details, picked food and payment plans.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * password, oldPassword and oauthToken are typed Any? so they take any JSON value or null, and
 * paymentPlan elements are Any, so Gson yields untyped values such as maps for JSON objects.
 */
data class UserProfileData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: Any?,
    @SerializedName("oldPassword")
    val oldPassword: Any?,
    @SerializedName("profilePicturePath")
    val profilePicturePath: String,
    @SerializedName("faceBookId")
    val faceBookId: Long,
    @SerializedName("customerId")
    val customerId: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("alias")
    val alias: String,
    @SerializedName("dateOfBrith")
    val dateOfBrith: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("isEmailVerified")
    val isEmailVerified: Boolean,
    @SerializedName("oauthToken")
    val oauthToken: Any?,
    @SerializedName("carDetail")
    val carDetail: List<CarDetail>,
    @SerializedName("foodPicked")
    val foodPicked: List<FoodPicked>,
    @SerializedName("paymentPlan")
    val paymentPlan: List<Any>
)
