/*
 * Holds one ApiClient, built fresh for each AuthRepository instance.
 */
package app.network.mapper;

import app.network.api.ApiClient;

public final class AuthRepository {
    public final ApiClient apiClient = new ApiClient();
}
