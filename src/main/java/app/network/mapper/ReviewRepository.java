/*
 * Holds an ApiClient and its BackendApi.
 */
package app.network.mapper;

import app.network.api.ApiClient;
import app.network.api.BackendApi;

public final class ReviewRepository {
    public final ApiClient apiClient = new ApiClient();
    /**
     * Must follow apiClient, because field initializers run top to bottom.
     */
    public final BackendApi api = apiClient.api;
}
