/*
 * Identity Function over ConfigurationResult, shared through INSTANCE: the reply object comes back
 * as the same reference, with no field read or copied.
 */
package app.network.mapper;

import app.model.ConfigurationResult;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationMapper<T, R> implements Function<T, R> {
    public static final ConfigurationMapper INSTANCE = new ConfigurationMapper();

    public final ConfigurationResult apply(ConfigurationResult configurationResult) {
        if (configurationResult != null)
            return configurationResult;
        // Reached for null only: the check names the parameter it and throws.
        Intrinsics.checkParameterIsNotNull(configurationResult, "it");
        throw null;
    }

    @Override
    public Object apply(Object obj) {
        return apply((ConfigurationResult) obj);
    }
}
