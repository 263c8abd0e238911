/*
 * Models a paged restaurant search response parsed by Gson, with the restaurant lists and page
 * navigation fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so an absent key leaves null despite the non-null types.
 */
data class GetRestaurantResult(
        @SerializedName("status")  val  status  :  String,
        @SerializedName("data")  val  restaurantData  :  RestaurantData,
        @SerializedName("message")  val  message  :  String,
        @SerializedName("totalPage")  val  totalPage  :  Int,
        @SerializedName("next")  val  next  :  String,
        @SerializedName("pervious")  val  pervious  :  String,
        @SerializedName("currentPage")  val  currentPage  :  Int
)
