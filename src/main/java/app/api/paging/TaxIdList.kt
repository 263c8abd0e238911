/*
 * Same shape as SubscriptionList: Gson fills untyped data items, the has_more flag, total_count
 * and url from a list reply.
 */
package app.api.paging

import com.google.gson.annotations.SerializedName

data class TaxIdList(
    @SerializedName("object")
    val objectX: String,
    @SerializedName("data")
    val data: List<Any>,
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("url")
    val url: String
) {
    /**
     * Output is labelled TaxIds, not the class name.
     */
    override fun toString(): String =
        "TaxIds(objectX=$objectX, data=$data, hasMore=$hasMore, totalCount=$totalCount, url=$url)"
}
