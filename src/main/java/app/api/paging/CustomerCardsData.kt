package app.api.paging

import com.google.gson.annotations.SerializedName

/**
 * One saved card of the customer, as listed in Sources.data.
 */
data class CustomerCardsData(
        @SerializedName(value = "id") val id: String,
        @SerializedName(value = "brand") val brand: String,
        @SerializedName(value = "last4") val last4: String,
        @SerializedName(value = "exp_month") val expMonth: Int,
        @SerializedName(value = "exp_year") val expYear: Int)
