package app.menu

import app.model.TopPlate

/**
 * Click on a top plate: opens its detail screen from the restaurant detail.
 */
class PlateClickListener(private val fragment: RestaurantDetailFragment) : (TopPlate) -> Unit {

    /**
     * Every plate click opens the detail; there is no type check here.
     */
    override fun invoke(plate: TopPlate) {
        RestaurantDetailFragment.openPlateDetail(fragment, plate)
    }
}
