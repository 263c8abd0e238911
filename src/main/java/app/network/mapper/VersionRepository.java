/*
 * Each VersionRepository builds and keeps its own ApiClient.
 */
package app.network.mapper;

import app.network.api.ApiClient;

public final class VersionRepository {
    public final ApiClient apiClient = new ApiClient();
}
