package app.menu

import app.model.RestaurantList

/**
 * Click on a restaurant row. Type 0 is the nearby list and type 1 the full list; both open the
 * restaurant. Any other type throws.
 */
class ItemClickListener(private val type: Int, private val fragment: RestaurantsFragment) : (RestaurantList) -> Unit {

    override fun invoke(restaurant: RestaurantList) {
        // Types 0 and 1 behave the same; the type only decides whether the click is accepted.
        when (type) {
            0, 1 -> RestaurantsFragment.openRestaurant(fragment, restaurant)
            else -> throw NullPointerException()
        }
    }
}
