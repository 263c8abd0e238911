/*
 * Gson request body for placing a restaurant order tied to a user car.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Keys differ from property names: carId is sent as UserCarId and orderPlates as orderDishes.
 */
data class PlaceOrderRequest(
    @SerializedName("UserCarId")
    val carId: Int,
    @SerializedName("RestaurantId") val restaurantId: Int,
    @SerializedName("Notes") val notes: String,
    @SerializedName("PreferredPickupDateTime") val pickUpTime: String,
    @SerializedName("orderDishes") val orderPlates: List<Plates>
)
