/*
 * Holds an ApiClient and the BackendApi read from it.
 */
package app.network.mapper;

import app.network.api.ApiClient;
import app.network.api.BackendApi;

public final class UserProfileRepository {
    public final ApiClient apiClient = new ApiClient();
    /**
     * Depends on apiClient being set first, by field order.
     */
    public final BackendApi api = apiClient.api;
}
