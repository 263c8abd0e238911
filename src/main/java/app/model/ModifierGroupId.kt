/*
 * Pairs a group id, read from the capitalized JSON key, with its options.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ModifierGroupId(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("modifiers")
    val modifiers: List<ModifierOption>
)
