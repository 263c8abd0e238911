/*
 * Holds an OAuth token response, mapping snake_case JSON keys to camelCase properties; expiresIn
 * is kept as a String.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OauthToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: String,
    @SerializedName("refresh_token") val refreshToken: String
)
