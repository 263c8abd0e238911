/*
 * Holds one plate parsed by Gson from JSON, with its modifier groups and restaurant nested as
 * typed objects.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlateData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("ingredients")
    val ingredients: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("modifierGroups")
    val modifierGroups: List<ModifierGroup>,
    @SerializedName("restaurant")
    val restaurant: PlateRestaurant,
    var extrasCounter:Int
)
