/*
 * Carries a restaurant search query for Gson: location, page, cuisine ids, time window and price
 * range.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only pageNumber is nullable, and Gson's default settings leave a null field out of the JSON.
 */
data class GetRestaurantRequest(
        @SerializedName("latitude")  val  latitude  :  Double,
        @SerializedName("longitude")  val  longitude  :  Double,
        @SerializedName("pageNumber")  val  pageNumber  :  Int?,
        @SerializedName("cousin")  val  cuisine  :  List<Int>,
        @SerializedName("timeFrom")  val  timeFrom  :  Int,
        @SerializedName("timeTo")  val  timeTo  :  Int,
        @SerializedName("fromPrice")  val  fromPrice  :  Int,
        @SerializedName("toPrice")  val  toPrice  :  Int
)
