/*
 * Holds one order summary parsed from JSON by Gson; total and createdat stay strings, so no number
 * or date parsing happens here.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key createdat is all lowercase and must match exactly.
 */
data class OrdersListData(

    @SerializedName("id") val id: Int,
    @SerializedName("orderNo") val orderNo: Int,
    @SerializedName("restaurantName") val restaurantName: String,
    @SerializedName("prefixedOrderNo") val prefixedOrderNo: String,
    @SerializedName("restaurantLogo") val restaurantLogo: String,
    @SerializedName("restaurantPhone") val restaurantPhone: String,
    @SerializedName("total") val total: String,
    @SerializedName("createdat") val createdat: String,
    @SerializedName("item") val item: Int,
    @SerializedName("status") val status: Int

)
