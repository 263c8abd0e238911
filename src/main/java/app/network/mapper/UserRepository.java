/*
 * Holds one ApiClient, created afresh for each UserRepository.
 */
package app.network.mapper;

import app.network.api.ApiClient;

public final class UserRepository {
    public final ApiClient apiClient = new ApiClient();
}
