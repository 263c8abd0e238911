/*
 * Describes a restaurant's option group and its selection rules, given as a type string plus
 * fixed, maximum and minimum counts.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * selectedCount is the only mutable field; it has no annotation, so Gson maps it by its own name.
 */
data class ModifierGroup(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("isRequired")
    val isRequired: Boolean,
    @SerializedName("selectionType")
    val selectionType: String,
    @SerializedName("fixSelectionValue")
    val fixSelectionValue: Int,
    @SerializedName("maxSelectionValue")
    val maxSelectionValue: Int,
    @SerializedName("minSelectionValue")
    val minSelectionValue: Int,
    @SerializedName("restaurantId")
    val restaurantId: Int,
    @SerializedName("modifiers")
    val modifiers: List<Modifier>,
    var selectedCount: Int
)
