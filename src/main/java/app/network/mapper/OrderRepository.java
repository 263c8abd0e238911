package app.network.mapper;

import app.network.api.ApiClient;

/**
 * Owns a dedicated ApiClient created when the repository is constructed.
 */
public final class OrderRepository {
    public final ApiClient apiClient = new ApiClient();
}
