/*
 * Fetches the app configuration for a client type and app version. checkVersion sends the request
 * on the IO scheduler and maps it with ConfigurationMapper. On the main thread it publishes
 * loading and then success to versionResult, and hands failures to
 * ErrorHandler.handleResponseError. The subscription joins the inherited disposables, so onCleared
 * cancels a check still in flight.
 */
package app.viewmodel;

import app.common.error.ErrorHandler;
import app.common.state.Resource;
import app.model.ConfigurationResult;
import app.network.api.BackendApi;
import app.network.mapper.ConfigurationMapper;
import app.network.mapper.VersionRepository;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class VersionViewModel extends ActivityViewModel {
    public final VersionRepository versionRepository;
    /**
     * Written only by checkVersion; each subscribed call publishes a new loading state before its
     * result.
     */
    public final MutableLiveData<Resource<ConfigurationResult>> versionResult;

    public final MutableLiveData<Resource<ConfigurationResult>> getVersionResult() {
        return this.versionResult;
    }

    public final void checkVersion(int clientType, String appVersion) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.versionRepository.apiClient.api;
        // If the API or any step of the chain is null, the method returns without publishing
        // loading or subscribing.
        if (backendApi == null || (request = backendApi.getConfiguration(clientType, appVersion)) == null || (mapped = request.map(ConfigurationMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getVersionResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            ConfigurationResult result = (ConfigurationResult) o;
            getVersionResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<ConfigurationResult>> liveData = getVersionResult();
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
        })) == null) {
            return;
        }
        getDisposables().add(disposable);
    }

    public VersionViewModel() {
        // No activity is passed, so getActivity returns null here.
        super(null);
        this.versionResult = new MutableLiveData<>();
        this.versionRepository = new VersionRepository();
    }
}
