package app.model

import com.google.gson.annotations.SerializedName

/**
 * A menu category of a restaurant with its dishes.
 */
data class FoodCategoryDishes(
    @SerializedName("name") val name: String,
    @SerializedName("foodCategoryDish") val foodCategoryDish: List<FoodCategoryDish>
)
