/*
 * Runs the app's sign-in actions against BackendApi and reports their progress to the UI through
 * three LiveData holders. Each network action builds a request, maps the response, runs it on an
 * io thread, and publishes a loading state, then a success or error state. When the response
 * status is "success", login, register and verifyOtp also copy the token, profile and car list
 * into persisted Prefs keys before publishing, while easyLogin and forgotPassword only publish.
 * Every subscription is added to one CompositeDisposable, which onCleared empties.
 */
package app.viewmodel;

import app.common.error.ErrorHandler;
import app.common.state.Resource;
import app.model.CarDetail;
import app.model.EasyLoginRequest;
import app.model.EasyLoginSuccessResult;
import app.model.LoginRegisterResult;
import app.model.LoginRequest;
import app.model.SuccessResult;
import app.model.VerifyOtpRequest;
import app.network.api.BackendApi;
import app.network.mapper.AuthRepository;
import app.network.mapper.EasyLoginMapper;
import app.network.mapper.ForgotPasswordMapper;
import app.network.mapper.LoginMapper;
import app.network.mapper.SignInMapper;
import app.network.mapper.RegisterMapper;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import kotlin.jvm.internal.Intrinsics;

public final class AuthViewModel extends ViewModel {
    /**
     * Shared by register, login and verifyOtp, so a later call's loading state replaces an earlier
     * call's result, and observers cannot tell from a state which of the three actions produced
     * it.
     */
    public final MutableLiveData<Resource<LoginRegisterResult>> authResult;
    /**
     * Written only by easyLogin.
     */
    public final MutableLiveData<Resource<EasyLoginSuccessResult>> easyLoginResult;
    /**
     * Written only by forgotPassword.
     */
    public final MutableLiveData<Resource<SuccessResult>> emailResult;
    /**
     * Collects every subscription started by the actions below, so that one call in onCleared can
     * cancel all of them.
     */
    public final CompositeDisposable disposables;
    /**
     * Created once per view model, but its apiClient.api is read again at the start of each action
     * rather than cached here.
     */
    public final AuthRepository repository;

    /**
     * The getters return the same instances for the whole life of the view model, so an observer
     * attached once receives the states of every later call.
     */
    public final MutableLiveData<Resource<LoginRegisterResult>> getAuthResult() {
        return this.authResult;
    }

    public final MutableLiveData<Resource<EasyLoginSuccessResult>> getEasyLoginResult() {
        return this.easyLoginResult;
    }

    public final MutableLiveData<Resource<SuccessResult>> getEmailResult() {
        return this.emailResult;
    }

    /**
     * Sends the profile fields as an easy-login request. The loading state, the mapped result and
     * any error all go to easyLoginResult.
     */
    public final void easyLogin(String name, String email, String phone, Long id, String deviceToken, String image) {
        // Stays null when any step below yields null, in which case nothing is added to
        // disposables.
        Disposable disposable = null;
        Observable mapped = null;
        BackendApi backendApi = this.repository.apiClient.api;

        // A null api leaves request null, so every later step is skipped and easyLoginResult
        // receives no state at all, not even loading.
        Observable request = backendApi != null ?
                backendApi.easyLogin(new EasyLoginRequest(name, email, phone, id, deviceToken, image)) :
                null;
        // The success consumer casts each item to EasyLoginSuccessResult, so the mapper's output
        // must be of that type or the cast throws.
        if (request != null)
            mapped = request.map(EasyLoginMapper.INSTANCE);
        // Runs the request in the background and publishes each state on the main thread.
        if (mapped != null) {
            Observable background = mapped.subscribeOn(Schedulers.io());
            if (background != null) {
                // LiveData.setValue must be called on the main thread. Without this hop, the
                // success and error consumers would run on the io thread.
                Observable onMain = background.observeOn(AndroidSchedulers.mainThread());
                if (onMain != null) {
                    // doOnSubscribe sits downstream of subscribeOn, so it runs on the thread that
                    // calls easyLogin, before the request moves to io. Callers must therefore be
                    // on the main thread, where setValue is allowed. The loading state carries no
                    // data.
                    Observable withLoading = onMain.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            AuthViewModel.this.getEasyLoginResult().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        // Subscribing here starts the request at once, and the returned Disposable
                        // is the handle onCleared can later cancel.
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                EasyLoginSuccessResult it = (EasyLoginSuccessResult) value;
                                AuthViewModel.this.getEasyLoginResult().setValue(Resource.Factory.success(it));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable it = (Throwable) value;
                                // String.valueOf turns a null message into the text "null", so
                                // Log.e always gets a string.
                                Log.e("Error", String.valueOf(it.getMessage()));
                                MutableLiveData<Resource<EasyLoginSuccessResult>> result = AuthViewModel.this.getEasyLoginResult();
                                // Passes the throwable and this LiveData to ErrorHandler, which
                                // decides the error state that observers of easyLoginResult see.
                                ErrorHandler.handleResponseError(it, "it", Resource.Factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        // The subscription is added to the shared container so that onCleared() can cancel it if
        // it is still running when the view model is torn down.
        if (disposable != null) {
            this.disposables.add(disposable);
        }
    }

    public final void register(String name, String email, String phone, Long id, String deviceToken, String image) {
        Disposable disposable = null;
        Observable mapped = null;
        BackendApi backendApi = this.repository.apiClient.api;

        // Same rule as easyLogin: when the api is null, the call does nothing and publishes
        // nothing.
        Observable request = backendApi != null ?
                        backendApi.register(new EasyLoginRequest(name, email, phone, id, deviceToken, image)) :
                        null;
        // The success consumer casts each item to LoginRegisterResult, the same type that login
        // and verifyOtp publish into authResult.
        if (request != null)
            mapped = request.map(RegisterMapper.INSTANCE);

        if (mapped != null) {
            Observable background = mapped.subscribeOn(Schedulers.io());
            if (background != null) {
                Observable onMain = background.observeOn(AndroidSchedulers.mainThread());
                if (onMain != null) {
                    Observable withLoading = onMain.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            // Set on the calling thread for the same reason as in easyLogin, and
                            // it replaces whatever state authResult held from an earlier action.
                            AuthViewModel.this.getAuthResult().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                LoginRegisterResult it = (LoginRegisterResult) value;
                                // Response fields are written out only when the status equals
                                // "success". The result is still published as success below,
                                // whatever the status is, so observers must check the status
                                // themselves.
                                if (Intrinsics.areEqual(it.getStatus(), "success")) {
                                    // Data and its oauth token are dereferenced without checks, so
                                    // a response whose status is "success" must carry both.
                                    String accessToken = it.getData().getOauthToken().getAccessToken();
                                    String refreshToken = it.getData().getOauthToken().getRefreshToken();

                                    // The access token is stored with its scheme prefix, e.g.
                                    // "abc" becomes "Bearer abc", while the refresh token on the
                                    // next line is stored without it.
                                    Prefs.putString("authToken", "Bearer " + accessToken);
                                    Prefs.putString("refreshToken", refreshToken);
                                    Prefs.putString("fullName", it.getData().getFullName());
                                    Prefs.putString("email", it.getData().getEmail());
                                    Prefs.putString("phoneNumber", it.getData().getPhoneNumber());
                                    // Among the three actions, register alone writes facebookId
                                    // and showVerifyEmail, so login and verifyOtp leave those two
                                    // keys as they were.
                                    Prefs.putLong("facebookId", it.getData().getFacebookId());
                                    Prefs.putString("avatar", it.getData().getProfilePicturePath());
                                    Prefs.putInt("userId", it.getData().getId());
                                    // Inverted flag: a verified email stores false and an
                                    // unverified one stores true.
                                    Prefs.putBoolean("showVerifyEmail", !it.getData().isEmailVerified());
                                    Prefs.putString("customerId", it.getData().getCustomerId());
                                    List<CarDetail> carsList = it.getData().getCarDetail();
                                    // The whole list is kept as one JSON string under "carsList",
                                    // so readers must decode it with a matching Gson type.
                                    String carsJson = new Gson().toJson(carsList);
                                    Prefs.putString("carsList", carsJson);

                                    // Each car flagged as default overwrites the three default
                                    // keys, so with two defaults the later one in list order wins.
                                    // With none, the keys keep whatever an earlier write left.
                                    for (CarDetail car : carsList) {
                                        if (car.isDefault()) {
                                            Prefs.putInt("defaultCarId", car.getId());
                                            Prefs.putString("defaultCarName", car.getName());
                                            Prefs.putString("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                // Published only after all Prefs writes, so an observer that
                                // reacts to this success can already read the new values.
                                AuthViewModel.this.getAuthResult().setValue(Resource.Factory.success(it));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", String.valueOf(it.getMessage()));
                                MutableLiveData<Resource<LoginRegisterResult>> result = AuthViewModel.this.getAuthResult();
                                // Errors go to authResult, the same holder that login and
                                // verifyOtp use.
                                ErrorHandler.handleResponseError(it, "it", Resource.Factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        // The subscription is kept so that onCleared() can cancel it.
        if (disposable != null) {
            this.disposables.add(disposable);
        }
    }

    /**
     * Starts a sign-in with a social account (provider "Facebook", the only one) by keeping its
     * numeric id as the Facebook id. Nothing is sent here: the sign-up goes out once the account's
     * profile has been read (FacebookProfileCallback, then ProfileSaveAction calls register).
     */
    public final void loginSocial(String id, Bitmap photo, String provider) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number or is
        // out of long range. For example, "12345" stores 12345L.
        Prefs.putLong("facebookId", Long.parseLong(id));
    }

    public final void forgotPassword(String email) {
        Disposable disposable = null;
        Observable mapped = null;
        BackendApi backendApi = this.repository.apiClient.api;
        // A null api leaves request null, so emailResult receives no state for this call.
        Observable request  = backendApi != null ?
                backendApi.forgotPassword(email) :
                null;
        // The success consumer casts each item to SuccessResult, so the mapper must produce that
        // type.
        if (request != null)
            mapped = request.map(ForgotPasswordMapper.INSTANCE);

        if (mapped != null) {
            Observable background = mapped.subscribeOn(Schedulers.io());
            if (background != null) {
                Observable onMain = background.observeOn(AndroidSchedulers.mainThread());
                if (onMain != null) {
                    Observable withLoading = onMain.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            // Runs on the caller's thread before the request moves to io, so
                            // forgotPassword must be called from the main thread.
                            AuthViewModel.this.getEmailResult().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                SuccessResult it = (SuccessResult) value;
                                // Nothing is stored here: the response is published as it is, with
                                // no status check.
                                AuthViewModel.this.getEmailResult().setValue(Resource.Factory.success(it));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", String.valueOf(it.getMessage()));
                                MutableLiveData<Resource<SuccessResult>> result = AuthViewModel.this.getEmailResult();
                                // Errors reach emailResult through ErrorHandler, as in the other
                                // actions.
                                ErrorHandler.handleResponseError(it, "it", Resource.Factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            // Kept so that onCleared cancels a reset request that is still running.
            this.disposables.add(disposable);
        }
    }

    public final void login(String email, String password, String deviceToken) {
        Disposable disposable = null;
        Observable mapped = null;
        BackendApi backendApi = this.repository.apiClient.api;

        // As in the other actions, a null api skips the whole chain and authResult keeps its
        // previous state.
        Observable request = backendApi != null ?
                backendApi.login((new LoginRequest(email, password, deviceToken))) :
                null;

        // LoginMapper must produce a LoginRegisterResult, since the success consumer casts to that
        // type and shares its handling with register.
        if (request != null)
            mapped = request.map(LoginMapper.INSTANCE);

        if (mapped != null) {
            Observable background = mapped.subscribeOn(Schedulers.io());
            if (background != null) {
                Observable onMain = background.observeOn(AndroidSchedulers.mainThread());
                if (onMain != null) {
                    Observable withLoading = onMain.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            // Shares authResult with register and verifyOtp, so this loading state
                            // hides any earlier result shown to observers.
                            AuthViewModel.this.getAuthResult().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                LoginRegisterResult it = (LoginRegisterResult) value;
                                // Same rule as in register: fields are written only when the
                                // status equals "success". The unchanged result is published
                                // below either way.
                                if (Intrinsics.areEqual(it.getStatus(), "success")) {
                                    String accessToken = it.getData().getOauthToken().getAccessToken();
                                    String refreshToken = it.getData().getOauthToken().getRefreshToken();

                                    // The key set matches register's except facebookId and
                                    // showVerifyEmail, so values that register stored under those
                                    // keys survive a later login.
                                    Prefs.putString("authToken", "Bearer " + accessToken);
                                    Prefs.putString("refreshToken", refreshToken);
                                    Prefs.putString("fullName", it.getData().getFullName());
                                    Prefs.putString("email", it.getData().getEmail());
                                    Prefs.putString("phoneNumber", it.getData().getPhoneNumber());
                                    Prefs.putString("avatar", it.getData().getProfilePicturePath());
                                    Prefs.putInt("userId", it.getData().getId());
                                    Prefs.putString("customerId", it.getData().getCustomerId());
                                    List<CarDetail> carsList = it.getData().getCarDetail();
                                    String carsJson = new Gson().toJson(carsList);
                                    Prefs.putString("carsList", carsJson);

                                    // The same rule as register applies: the last car marked
                                    // default in list order decides the three default keys.
                                    for (CarDetail car : carsList) {
                                        if (car.isDefault()) {
                                            Prefs.putInt("defaultCarId", car.getId());
                                            Prefs.putString("defaultCarName", car.getName());
                                            Prefs.putString("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                // Set after the Prefs writes, so observers see the stored session
                                // as soon as success arrives.
                                AuthViewModel.this.getAuthResult().setValue(Resource.Factory.success(it));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", String.valueOf(it.getMessage()));
                                MutableLiveData<Resource<LoginRegisterResult>> result = AuthViewModel.this.getAuthResult();
                                // Error states go to authResult, replacing the loading state this
                                // call set.
                                ErrorHandler.handleResponseError(it, "it", Resource.Factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            this.disposables.add(disposable);
        }
    }

    public final void verifyOtp(String phone, String otp) {
        Disposable disposable = null;
        Observable mapped = null;
        BackendApi backendApi = this.repository.apiClient.api;

        // The phone and code travel together in one VerifyOtpRequest.
        Observable request = backendApi != null ?
                backendApi.verifyCode((new VerifyOtpRequest(phone, otp))) :
                null;
        // SignInMapper must yield the LoginRegisterResult that the consumer casts to, which lets
        // verifyOtp reuse login's storage logic and authResult.
        if (request != null)
            mapped = request.map(SignInMapper.INSTANCE);

        if (mapped != null) {
            Observable background = mapped.subscribeOn(Schedulers.io());
            if (background != null) {
                Observable onMain = background.observeOn(AndroidSchedulers.mainThread());
                if (onMain != null) {
                    Observable withLoading = onMain.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            // Set on the caller's thread, so verifyOtp must be called from the
                            // main thread like the other actions.
                            AuthViewModel.this.getAuthResult().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                LoginRegisterResult it = (LoginRegisterResult) value;
                                // Same handling as login. A non-"success" status skips every write
                                // but still reaches the success state below.
                                if(Intrinsics.areEqual(it.getStatus(), "success")){
                                    String accessToken = it.getData().getOauthToken().getAccessToken();
                                    String refreshToken = it.getData().getOauthToken().getRefreshToken();
                                    // The stored value is the same prefixed form as in login, e.g.
                                    // "Bearer abc" for the access token "abc".
                                    Prefs.putString("authToken", "Bearer "+accessToken);
                                    Prefs.putString("refreshToken", refreshToken);
                                    Prefs.putString("fullName", it.getData().getFullName());
                                    Prefs.putString("email", it.getData().getEmail());
                                    Prefs.putString("phoneNumber", it.getData().getPhoneNumber());
                                    Prefs.putString("avatar", it.getData().getProfilePicturePath());
                                    Prefs.putInt("userId", it.getData().getId());
                                    Prefs.putString("customerId", it.getData().getCustomerId());
                                    List<CarDetail> carsList = it.getData().getCarDetail();
                                    String carsJson = new Gson().toJson(carsList);
                                    Prefs.putString("carsList", carsJson);
                                    // The last car flagged as default wins, and with none the
                                    // earlier default keys stay unchanged.
                                    for (CarDetail car : carsList) {
                                        if (car.isDefault()) {
                                            Prefs.putInt("defaultCarId", car.getId());
                                            Prefs.putString("defaultCarName", car.getName());
                                            Prefs.putString("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                // Published after the writes above, in the same order as login and
                                // register.
                                AuthViewModel.this.getAuthResult().setValue(Resource.Factory.success(it));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", String.valueOf(it.getMessage()));
                                MutableLiveData<Resource<LoginRegisterResult>> result = AuthViewModel.this.getAuthResult();
                                // Errors go to authResult through ErrorHandler, just as in login.
                                ErrorHandler.handleResponseError(it, "it", Resource.Factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            // Added so that onCleared can cancel the verification if it is still pending.
            this.disposables.add(disposable);
        }
    }

    @Override
    public void onCleared() {
        // Disposing every pending subscription stops any response from calling setValue after the
        // view model is cleared. clear() also leaves the container able to accept new
        // subscriptions.
        this.disposables.clear();
    }

    /**
     * All fields are final and set here. The LiveData holders start with no value, so observers
     * get nothing until the first action publishes its loading state.
     */
    public AuthViewModel() {
        this.authResult = new MutableLiveData<Resource<LoginRegisterResult>>();
        this.easyLoginResult = new MutableLiveData<Resource<EasyLoginSuccessResult>>();
        this.emailResult = new MutableLiveData<Resource<SuccessResult>>();
        this.disposables = new CompositeDisposable();
        this.repository = new AuthRepository();
    }
}
