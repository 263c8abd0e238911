/*
 * Maps one page of an order list response, carrying paging fields totalPage, currentPage, next and
 * pervious alongside the order entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MyOrdersResult(
        @SerializedName("status") val status: String,
        @SerializedName("data")
        val data: List<OrdersListData>,
        @SerializedName("message") val message: String,
        @SerializedName("totalPage") val totalPage: Int,
        @SerializedName("next") val next: String,
        @SerializedName("pervious") val pervious: String,
        @SerializedName("currentPage") val currentPage: Int
)
