/*
 * Holds the state for managing a user's cars. Each public method sends one backend call through
 * the CarRepository API, maps the reply on the IO scheduler, and publishes loading and then
 * success to one of four LiveData on the main thread. Add and remove share carsResult, while
 * detail, toggle and update each have their own. The add, remove, toggle and update paths also
 * cache the returned car data as JSON in Prefs under "carsList" when the reply status is
 * "success". Every subscription goes into the inherited disposables, so onCleared cancels it.
 */
package app.viewmodel;

import app.common.error.ErrorHandler;
import app.common.state.Resource;
import app.model.CarsInfoResult;
import app.model.DefaultCarRequest;
import app.model.UserCarRequest;
import app.model.UserCarResult;
import app.model.UserUpdateCarRequest;
import app.network.mapper.CarsInfoMapper;
import app.network.mapper.CarRepository;
import app.network.mapper.UserCarItemMapper;
import app.network.mapper.UserCarMapper;
import app.network.mapper.UserCarResultMapper;
import app.network.mapper.UpdateUserCarMapper;
import app.network.api.BackendApi;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import kotlin.jvm.internal.Intrinsics;

public final class CarsViewModel extends ActivityViewModel {
    /**
     * Shared by removeCar and addCar, so an observer cannot tell which of the two produced a given
     * state.
     */
    public final MutableLiveData<Resource<UserCarResult>> carsResult;
    public final CarRepository carRepository;
    public final MutableLiveData<Resource<CarsInfoResult>> detailResult;
    public final MutableLiveData<Resource<UserCarResult>> toggleResult;
    public final MutableLiveData<Resource<UserCarResult>> updateResult;

    public final MutableLiveData<Resource<CarsInfoResult>> getDetailResult() {
        return this.detailResult;
    }

    public final MutableLiveData<Resource<UserCarResult>> getCarsResult() {
        return this.carsResult;
    }

    public final MutableLiveData<Resource<UserCarResult>> getUpdateResult() {
        return this.updateResult;
    }

    public final MutableLiveData<Resource<UserCarResult>> getToggleResult() {
        return this.toggleResult;
    }

    public final void loadCarDetail() {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        // subscribeOn moves the request to the IO scheduler, and observeOn brings results back to
        // the main thread, where setValue must run. doOnSubscribe fires synchronously inside
        // subscribe on the caller's thread, so call this method from the main thread for the
        // loading value to be set.
        if (backendApi == null || (request = backendApi.getCarsInfo()) == null || (mapped = request.map(CarsInfoMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getDetailResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            CarsInfoResult result = (CarsInfoResult) o;
            getDetailResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<CarsInfoResult>> liveData = getDetailResult();
            // Failures are passed with the target LiveData to ErrorHandler.handleResponseError;
            // this class sets no error state itself.
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData);
        })) == null) {
            return;
        }
        // Kept in the inherited container so onCleared disposes it; without this the request would
        // outlive the view model.
        getDisposables().add(disposable);
    }

    /**
     * Sends carId and the flag through setDefaultUserCar and reports on toggleResult, separate
     * from the list and update states.
     */
    public final void setCarEnabled(int carId, boolean enabled) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.setDefaultUserCar(new DefaultCarRequest(carId, enabled))) == null || (mapped = request.map(UserCarResultMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getToggleResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            // areEqual tolerates a null status, in which case nothing is cached. The result is
            // still published as success either way: a reply with status "failed" yields a success
            // Resource carrying that status and leaves the cache untouched, so observers must
            // check the status themselves.
            if (Intrinsics.areEqual(result.getStatus(), "success")) {
                // Replaces the whole cached list with the data returned by this call, building a
                // new Gson for each write.
                Prefs.putString("carsList", new Gson().toJson(result.getData()));
            }
            getToggleResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<UserCarResult>> liveData = getToggleResult();
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().add(disposable);
    }

    /**
     * Builds an update request with the type fixed to "car"; the request receives color before
     * image, the reverse of this method's parameter order.
     */
    public final void updateCar(int carId, String name, String model, String registrationNumb, String image, String color, boolean enabled) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.updateUserCar(new UserUpdateCarRequest(carId, name, "car", model, registrationNumb, color, image, enabled))) == null || (mapped = request.map(UpdateUserCarMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getUpdateResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            if (Intrinsics.areEqual(result.getStatus(), "success")) {
                Prefs.putString("carsList", new Gson().toJson(result.getData()));
            }
            getUpdateResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<UserCarResult>> liveData = getUpdateResult();
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().add(disposable);
    }

    /**
     * Deletes by id and publishes to carsResult; the caching rule matches the other write paths.
     */
    public final void removeCar(int carId) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.deleteUserCar(carId)) == null || (mapped = request.map(UserCarItemMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getCarsResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            if (Intrinsics.areEqual(result.getStatus(), "success")) {
                Prefs.putString("carsList", new Gson().toJson(result.getData()));
            }
            getCarsResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<UserCarResult>> liveData = getCarsResult();
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().add(disposable);
    }

    /**
     * Creates a car with no id and no enabled flag; the type is again fixed to "car", and color
     * precedes image in the request, as in updateCar.
     */
    public final void addCar(String name, String model, String registrationNumb, String image, String color) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.addUserCar(new UserCarRequest(name, "car", model, registrationNumb, color, image))) == null || (mapped = request.map(UserCarMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getCarsResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            if (Intrinsics.areEqual(result.getStatus(), "success")) {
                Prefs.putString("carsList", new Gson().toJson(result.getData()));
            }
            getCarsResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<UserCarResult>> liveData = getCarsResult();
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().add(disposable);
    }

    /**
     * Passes null as the activity, so getActivity returns null for this view model.
     */
    public CarsViewModel() {
        super(null);
        this.carsResult = new MutableLiveData<>();
        this.updateResult = new MutableLiveData<>();
        this.toggleResult = new MutableLiveData<>();
        this.detailResult = new MutableLiveData<>();
        this.carRepository = new CarRepository();
    }
}
