/*
 * Pairs a plate id with instructions, a quantity and ModifierGroupId entries, under capitalized
 * JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Plates(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Instructions")
    val instructions: String,
    @SerializedName("Quantity")
    val quantity: Int,
    @SerializedName("ModifierGroup")
    val modifierGroup: List<ModifierGroupId>
)
