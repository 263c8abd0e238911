package app.viewmodel;

import app.common.state.Resource;
import app.model.ConfigurationResult;
import app.network.api.BackendApi;
import app.network.mapper.ConfigurationMapper;
import app.network.mapper.ProfileRepository;

import f.o.o_2;

/**
 * Fetches the client configuration. Any decision based on it is left to the observers of
 * versionResult.
 */
public final class VersionViewModel extends ActivityViewModel {
    public final ProfileRepository versionRepository;
    public final o_2<Resource<ConfigurationResult>> versionResult;

    public final o_2<Resource<ConfigurationResult>> getVersionResult() {
        return this.versionResult;
    }

    /**
     * clientType and appVersion are sent exactly as given. Loading is published first, then
     * success or error.
     */
    public final void checkVersion(int clientType, String appVersion) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.versionRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.getConfiguration(clientType, appVersion)) == null || (mapped = request.a(ConfigurationMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getVersionResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            ConfigurationResult result = (ConfigurationResult) o;
            getVersionResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<ConfigurationResult>> liveData = getVersionResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData, "Error");
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * Passes a null activity to the base class. The holder and repository are created here, so
     * checkVersion can run immediately after construction.
     */
    public VersionViewModel() {
        super(null);
        this.versionResult = new o_2<>();
        this.versionRepository = new ProfileRepository();
    }
}
