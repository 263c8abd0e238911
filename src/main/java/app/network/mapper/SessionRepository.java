package app.network.mapper;

import app.network.api.ApiClient;

/**
 * Each instance constructs a separate ApiClient.
 */
public final class SessionRepository {
    public final ApiClient apiClient = new ApiClient();
}
