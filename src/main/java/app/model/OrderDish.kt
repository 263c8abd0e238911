/*
 * Holds one dish line of an order, read from JSON by Gson and tied to its order and dish by ids.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * totalPrice stays text, and extras hold untyped Gson values.
 */
data class OrderDish(

        @SerializedName("quantity") val quantity: Int,
        @SerializedName("id") val id: Int,
        @SerializedName("orderId") val orderId: Int,
        @SerializedName("dishId") val dishId: Int,
        @SerializedName("name") val name: String,
        @SerializedName("logo") val logo: String,
        @SerializedName("totalPrice") val totalPrice: String,
        @SerializedName("extras") val extras: List<Any>,
        @SerializedName("modifiers") val modifiers: List<Modifiers>
)
