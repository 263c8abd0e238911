/*
 * Models one priced option read through Gson; only the selection fields are mutable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Modifier(
    @SerializedName("id")
    val id: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("fee")
    val fee: Double,

    var selected: Boolean,
    var selectedCounter: Int
)
