/*
 * Request body for a restaurant search: coordinates plus searchKeyword, which is serialized under
 * the key "search".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SearchRestaurantRequest(
        @SerializedName("latitude") val latitude : Double,
        @SerializedName("longitude") val longitude : Double,
    @SerializedName("search") val searchKeyword : String
)
