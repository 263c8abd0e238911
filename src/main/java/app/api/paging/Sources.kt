/*
 * Holds one page of a customer's sources list: data carries its items, while hasMore and
 * totalCount hold the paging fields as sent.
 */
package app.api.paging

import com.google.gson.annotations.SerializedName

data class Sources(
        @SerializedName(value = "object") val objectX: String,
        @SerializedName(value = "data") val data: List<CustomerCardsData>,
        @SerializedName(value = "has_more") val hasMore: Boolean,
        @SerializedName(value = "total_count") val totalCount: Int,
        @SerializedName(value = "url") val url: String)
