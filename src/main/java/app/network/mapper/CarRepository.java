/*
 * Each CarRepository creates its own ApiClient when constructed and holds nothing else.
 */
package app.network.mapper;

import app.network.api.ApiClient;

public final class CarRepository {
    public final ApiClient apiClient = new ApiClient();
}
