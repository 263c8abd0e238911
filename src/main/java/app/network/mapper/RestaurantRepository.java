/*
 * Keeps a single ApiClient, built per RestaurantRepository instance.
 */
package app.network.mapper;

import app.network.api.ApiClient;

public final class RestaurantRepository {
    public final ApiClient apiClient = new ApiClient();
}
