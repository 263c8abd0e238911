/*
 * Holds one chat message read from JSON by Gson, with each property bound to its annotated key.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills receiverId and restaurantId with whatever JSON type arrives, or null.
 */
data class Chat(

        @SerializedName("id") val id: Int,
        @SerializedName("senderId") val senderId: Int,
        @SerializedName("receiverId") val receiverId: Any?,
        @SerializedName("time") val time: String,
        @SerializedName("readIt") val readIt: Boolean,
        @SerializedName("orderId") val orderId: Int,
        @SerializedName("restaurantId") val restaurantId: Any?,
        @SerializedName("message") val message: String
)
