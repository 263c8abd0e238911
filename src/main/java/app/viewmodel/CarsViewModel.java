package app.viewmodel;

import app.common.state.Resource;
import app.model.CarsInfoResult;
import app.model.DefaultCarRequest;
import app.model.UserCarRequest;
import app.model.UserCarResult;
import app.model.UserUpdateCarRequest;
import app.network.mapper.CarsInfoMapper;
import app.network.mapper.MenuRepository;
import app.network.mapper.UserCarItemMapper;
import app.network.mapper.UserCarMapper;
import app.network.mapper.UserCarResultMapper;
import app.network.mapper.UserCarSelectionMapper;
import app.network.api.BackendApi;

import f.o.o_2;

/**
 * Car operations. Each method publishes a loading state and then either success or error to its
 * result holder, and adds the request handle to the shared container.
 */
public final class CarsViewModel extends ActivityViewModel {
    public final o_2<Resource<UserCarResult>> carsResult;
    public final MenuRepository carRepository;
    public final o_2<Resource<CarsInfoResult>> detailResult;
    public final o_2<Resource<UserCarResult>> toggleResult;
    public final o_2<Resource<UserCarResult>> updateResult;

    public final o_2<Resource<CarsInfoResult>> getDetailResult() {
        return this.detailResult;
    }

    public final o_2<Resource<UserCarResult>> getCarsResult() {
        return this.carsResult;
    }

    public final o_2<Resource<UserCarResult>> getUpdateResult() {
        return this.updateResult;
    }

    public final o_2<Resource<UserCarResult>> getToggleResult() {
        return this.toggleResult;
    }

    /**
     * Fetches car info into detailResult. Nothing is cached here, so each call issues a new
     * request.
     */
    public final void loadCarDetail() {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        // The loading hook sits in the chain ahead of the result callbacks, so observers see
        // loading before success or error.
        if (backendApi == null || (request = backendApi.getCarsInfo()) == null || (mapped = request.a(CarsInfoMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getDetailResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            CarsInfoResult result = (CarsInfoResult) o;
            getDetailResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<CarsInfoResult>> liveData = getDetailResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * Sends the default-car flag for carId. When the status is "success", the returned data is
     * serialized and stored under "carsList" before toggleResult receives success.
     */
    public final void setCarEnabled(int carId, boolean enabled) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.setDefaultUserCar(new DefaultCarRequest(carId, enabled))) == null || (mapped = request.a(UserCarResultMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getToggleResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            // Only an exact "success" status rewrites the stored list. Any other status is still
            // published to observers as a success Resource, so they must check the status
            // themselves.
            if (m.j.b.e_2.a((Object) result.getStatus(), (Object) "success")) {
                a.h.a.c.e.r.b.d("carsList", new a.h.c.j_2().a(result.getData()));
            }
            getToggleResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<UserCarResult>> liveData = getToggleResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * The type is always sent as "car". The stored-list rule is the same as in setCarEnabled, and
     * the result goes to updateResult.
     */
    public final void updateCar(int carId, String name, String model, String registrationNumb, String image, String color, boolean enabled) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.updateUserCar(new UserUpdateCarRequest(carId, name, "car", model, registrationNumb, color, image, enabled))) == null || (mapped = request.a(UserCarSelectionMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getUpdateResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            if (m.j.b.e_2.a((Object) result.getStatus(), (Object) "success")) {
                a.h.a.c.e.r.b.d("carsList", new a.h.c.j_2().a(result.getData()));
            }
            getUpdateResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<UserCarResult>> liveData = getUpdateResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * removeCar and addCar both publish to carsResult. An observer of that holder cannot tell
     * which call produced a given state.
     */
    public final void removeCar(int carId) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.deleteUserCar(carId)) == null || (mapped = request.a(UserCarItemMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getCarsResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            if (m.j.b.e_2.a((Object) result.getStatus(), (Object) "success")) {
                a.h.a.c.e.r.b.d("carsList", new a.h.c.j_2().a(result.getData()));
            }
            getCarsResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<UserCarResult>> liveData = getCarsResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    public final void addCar(String name, String model, String registrationNumb, String image, String color) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.carRepository.apiClient.api;
        // The type is fixed to "car", and a new car carries no enabled flag, unlike updateCar.
        if (backendApi == null || (request = backendApi.addUserCar(new UserCarRequest(name, "car", model, registrationNumb, color, image))) == null || (mapped = request.a(UserCarMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getCarsResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            UserCarResult result = (UserCarResult) o;
            if (m.j.b.e_2.a((Object) result.getStatus(), (Object) "success")) {
                a.h.a.c.e.r.b.d("carsList", new a.h.c.j_2().a(result.getData()));
            }
            getCarsResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<UserCarResult>> liveData = getCarsResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData);
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * Passes a null activity to the base class, so no error reports are shown from
     * refreshAuthToken.
     */
    public CarsViewModel() {
        super(null);
        this.carsResult = new o_2<>();
        this.updateResult = new o_2<>();
        this.toggleResult = new o_2<>();
        this.detailResult = new o_2<>();
        this.carRepository = new MenuRepository();
    }
}
