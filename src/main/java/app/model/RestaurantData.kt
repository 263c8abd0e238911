/*
 * Splits returned restaurants into a nearby list and a full list.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RestaurantData(
    @SerializedName("nearBy")  val  nearBy  :  List<RestaurantList>,
    @SerializedName("all")  val  all  :  List<RestaurantList>
)
