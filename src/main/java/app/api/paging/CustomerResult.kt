/*
 * Holds one customer record decoded from JSON by Gson. Each property is bound to its snake_case
 * key through @SerializedName, so the Kotlin names can differ from the names in the JSON. Nested
 * objects are decoded into their own classes (invoice settings, metadata, sources, subscriptions,
 * tax ids), while fields typed Any? receive whatever Gson builds for untyped JSON.
 */
package app.api.paging

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? get Gson's generic values, such as maps for objects and Double for numbers.
 * Int fields reject, at parse time, numbers outside the Int range or numbers with a fraction.
 */
data class CustomerResult(
        @SerializedName(value = "id") val id: String,
        @SerializedName(value = "object") val objectX: String,
        @SerializedName(value = "account_balance") val accountBalance: Int,
        @SerializedName(value = "address") val address: Any?,
        @SerializedName(value = "balance") val balance: Int,
        @SerializedName(value = "created") val created: Int,
        @SerializedName(value = "currency") val currency: Any?,
        @SerializedName(value = "default_source") val defaultSource: String,
        @SerializedName(value = "delinquent") val delinquent: Boolean,
        @SerializedName(value = "description") val description: String,
        @SerializedName(value = "discount") val discount: Any?,
        @SerializedName(value = "email") val email: String,
        @SerializedName(value = "invoice_prefix") val invoicePrefix: String,
        @SerializedName(value = "invoice_settings") val invoiceSettings: InvoiceSettings,
        @SerializedName(value = "livemode") val livemode: Boolean,
        @SerializedName(value = "metadata") val metadata: CustomerMetadata,
        @SerializedName(value = "name") val name: String,
        @SerializedName(value = "phone") val phone: Any?,
        @SerializedName(value = "preferred_locales") val preferredLocales: List<Any>,
        @SerializedName(value = "shipping") val shipping: Any?,
        @SerializedName(value = "sources") val sources: Sources,
        @SerializedName(value = "subscriptions") val subscriptions: SubscriptionList,
        @SerializedName(value = "tax_exempt") val taxExempt: String,
        @SerializedName(value = "tax_ids") val taxIds: TaxIdList,
        @SerializedName(value = "tax_info") val taxInfo: Any?,
        @SerializedName(value = "tax_info_verification") val taxInfoVerification: Any?)
