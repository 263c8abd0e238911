/*
 * Wraps a single ApiClient, created per MessagesRepository instance.
 */
package app.network.mapper;

import app.network.api.ApiClient;

public final class MessagesRepository {
    public final ApiClient apiClient = new ApiClient();
}
