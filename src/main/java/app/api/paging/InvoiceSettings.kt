/*
 * Groups a customer's invoice settings, and keeps all three keys as untyped, nullable values.
 */
package app.api.paging

import com.google.gson.annotations.SerializedName

data class InvoiceSettings(
        @SerializedName(value = "custom_fields") val customFields: Any?,
        @SerializedName(value = "default_payment_method") val defaultPaymentMethod: Any?,
        @SerializedName(value = "footer") val footer: Any?)
