/*
 * Pairs an id with a facing string, bound to JSON keys by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OrderStatusApprovals(

        @SerializedName("id") val id: Int,
        @SerializedName("facing") val facing: String
)
