package app.api.paging

import com.google.gson.annotations.SerializedName

/**
 * Reply to adding or detaching a card; callers only need it to arrive.
 */
data class CardResult(
        @SerializedName(value = "id") val id: String)
