/*
 * Carries the email, password and device token that Gson writes under matching JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email")
    val email:String,
    @SerializedName("password")
    val password:String,
    @SerializedName("deviceToken")
    val deviceToken:String)
