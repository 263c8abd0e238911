/*
 * Loads, fetches and updates the user's profile, and mirrors each successful result into local
 * preferences before publishing it. All three methods build a request from the repository's api,
 * map it on an io thread and deliver loading, success or error into the single profile state on
 * the main thread. For a response whose status is "success", they store the user's name, email,
 * phone, avatar, customer id, user id, the car list as JSON and the default car's id, name and
 * image under fixed keys. updateProfile also stores an email-verification flag. Started
 * subscriptions go into the disposables from ActivityViewModel.
 */
package app.viewmodel;

import com.pixplicity.easyprefs.library.Prefs;
import app.common.state.Resource;
import app.model.CarDetail;
import app.model.UserProfileRequest;
import app.model.UserProfileResult;
import app.network.api.BackendApi;
import app.network.mapper.UserProfileRepository;
import app.network.mapper.UserProfileFetchMapper;
import app.network.mapper.UserProfileMapper;
import app.network.mapper.UserProfileUpdateMapper;
import app.common.error.ErrorHandler;
import com.google.gson.Gson;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ProfileViewModel extends ActivityViewModel {

    /**
     * Written by loadProfile, fetchProfile and updateProfile alike, so an observer cannot tell
     * which of them produced a value.
     */
    public final MutableLiveData<Resource<UserProfileResult>> _profileState;
    /**
     * Built in the constructor. Its api is read on each call, and a null api makes a call do
     * nothing at all, not even post loading.
     */
    public final UserProfileRepository profileRepository;

    public final MutableLiveData<Resource<UserProfileResult>> getProfileState() {
        return this._profileState;
    }

    /**
     * The same holder as getProfileState under a second name.
     */
    public final MutableLiveData<Resource<UserProfileResult>> getProfileResponse() {
        return getProfileState();
    }

    /**
     * Loads the profile for the given customer id, mapped with UserProfileMapper, and caches it in
     * preferences on success.
     */
    public final void loadProfile(String customerId) {
        if (customerId == null) {
            Intrinsics.checkParameterIsNotNull(customerId, "customerId");
            throw null;
        } else {
            Disposable disposable = null;
            BackendApi api = this.profileRepository.api;
            Observable request;
            Observable mapped;
            // Every step is skipped when the api is not available
            if (api != null && (request = api.getProfile(customerId)) != null) {
                // Mapping happens upstream of observeOn, so it runs on the io thread.
                mapped = request.map(UserProfileMapper.INSTANCE);
            } else {
                mapped = null;
            }
            if (mapped != null) {
                Observable subscribed = mapped.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observed != null) {
                        // The loading value is set on the thread that calls loadProfile, so
                        // loadProfile must be called on the main thread for setValue to succeed.
                        Observable withLoading = observed.doOnSubscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                // Loading state while the request runs
                                ProfileViewModel.this.getProfileState().setValue(Resource.Factory.loading(null));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.subscribe(new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    UserProfileResult profile = (UserProfileResult) value;
                                    // Cache the profile and the default car locally
                                    if (Intrinsics.areEqual(profile.getStatus(), "success")) {
                                        Prefs.putString("fullName", profile.getData().getFullName());
                                        Prefs.putString("email", profile.getData().getEmail());
                                        Prefs.putString("phoneNumber", profile.getData().getPhoneNumber());
                                        Prefs.putString("avatar", profile.getData().getProfilePicturePath());
                                        // PaymentViewModel.createCustomer writes this same
                                        // "customerId" key, so whichever request finishes last
                                        // decides the stored value.
                                        Prefs.putString("customerId", profile.getData().getCustomerId());
                                        // The id is stored with putInt, unlike the string fields
                                        // stored with putString.
                                        Prefs.putInt("userId", profile.getData().getId());
                                        List<CarDetail> carDetails = profile.getData().getCarDetail();
                                        // The whole list is stored as one Gson JSON string,
                                        // replacing any earlier value under "carsList".
                                        Prefs.putString("carsList", new Gson().toJson(carDetails));
                                        for (CarDetail car : carDetails) {
                                            // Every default car overwrites the three default-car
                                            // keys, so with several defaults the last one in list
                                            // order is kept. For example, cars with ids 4 and 9
                                            // both marked default leave defaultCarId at 9. With no
                                            // default car, the earlier default values stay
                                            // untouched.
                                            if (car.isDefault()) {
                                                Prefs.putInt("defaultCarId", car.getId());
                                                Prefs.putString("defaultCarName", car.getName());
                                                Prefs.putString("defaultCarImage", car.getImage());
                                            }
                                        }
                                    }
                                    // Success is posted after the preferences are written, so
                                    // observers can read the cached fields right away.
                                    ProfileViewModel.this.getProfileState().setValue(Resource.Factory.success(profile));
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    Throwable error = (Throwable) value;
                                    MutableLiveData<Resource<UserProfileResult>> state = ProfileViewModel.this.getProfileState();
                                    // A failure leaves preferences unchanged and is delegated to
                                    // ErrorHandler together with the profile state.
                                    ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.getDisposables().add(disposable);
            }
        }
    }

    /**
     * Fetches the current profile without an id, sending an empty map instead. It caches the
     * result under the same keys as loadProfile, but maps it with UserProfileFetchMapper.
     */
    public final void fetchProfile() {
        BackendApi api = this.profileRepository.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        // A new empty HashMap is built on every call, and nothing is added to it before the
        // request.
        if (api != null && (request = api.getUserProfile(new HashMap<String, String>())) != null) {
            mapped = request.map(UserProfileFetchMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    // Posted on the calling thread, so fetchProfile must be called on the main
                    // thread just like loadProfile.
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            ProfileViewModel.this.getProfileState().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                UserProfileResult profile = (UserProfileResult) value;
                                if (Intrinsics.areEqual(profile.getStatus(), "success")) {
                                    Prefs.putString("fullName", profile.getData().getFullName());
                                    Prefs.putString("email", profile.getData().getEmail());
                                    Prefs.putString("phoneNumber", profile.getData().getPhoneNumber());
                                    Prefs.putString("avatar", profile.getData().getProfilePicturePath());
                                    Prefs.putString("customerId", profile.getData().getCustomerId());
                                    Prefs.putInt("userId", profile.getData().getId());
                                    List<CarDetail> carDetails = profile.getData().getCarDetail();
                                    Prefs.putString("carsList", new Gson().toJson(carDetails));
                                    for (CarDetail car : carDetails) {
                                        if (car.isDefault()) {
                                            Prefs.putInt("defaultCarId", car.getId());
                                            Prefs.putString("defaultCarName", car.getName());
                                            Prefs.putString("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                ProfileViewModel.this.getProfileState().setValue(Resource.Factory.success(profile));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<UserProfileResult>> state = ProfileViewModel.this.getProfileState();
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            // Added to the composite from ActivityViewModel only when a subscription was actually
            // made.
            this.getDisposables().add(disposable);
        }
    }

    /**
     * Sends the edited profile and caches the returned one. name, email, phone and image must be
     * non-null, but age, address, city and postalCode are passed on even when null.
     */
    public final void updateProfile(String name, String email, String phone, String image, Integer age, String address, String city, String postalCode) {
        if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            throw null;
        } else if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            throw null;
        } else if (phone == null) {
            Intrinsics.checkParameterIsNotNull(phone, "phone");
            throw null;
        } else if (image == null) {
            Intrinsics.checkParameterIsNotNull(image, "image");
            throw null;
        } else {
            Disposable disposable = null;
            BackendApi api = this.profileRepository.api;
            Observable request;
            Observable mapped;
            // UserProfileRequest receives the arguments in this method's own parameter order; its
            // result is mapped with UserProfileUpdateMapper.
            if (api != null && (request = api.updateUserProfile(new UserProfileRequest(name, email, phone, image, age, address, city, postalCode))) != null) {
                mapped = request.map(UserProfileUpdateMapper.INSTANCE);
            } else {
                mapped = null;
            }
            if (mapped != null) {
                Observable subscribed = mapped.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observed != null) {
                        Observable withLoading = observed.doOnSubscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                ProfileViewModel.this.getProfileState().setValue(Resource.Factory.loading(null));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.subscribe(new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    UserProfileResult profile = (UserProfileResult) value;
                                    if (Intrinsics.areEqual(profile.getStatus(), "success")) {
                                        Prefs.putString("fullName", profile.getData().getFullName());
                                        Prefs.putString("email", profile.getData().getEmail());
                                        Prefs.putString("phoneNumber", profile.getData().getPhoneNumber());
                                        Prefs.putString("avatar", profile.getData().getProfilePicturePath());
                                        Prefs.putString("customerId", profile.getData().getCustomerId());
                                        Prefs.putInt("userId", profile.getData().getId());
                                        // Only this method stores the flag, and it stores it
                                        // inverted: an unverified email stores true, a verified
                                        // one stores false.
                                        Prefs.putBoolean("showVerifyEmail", !profile.getData().isEmailVerified());
                                        List<CarDetail> carDetails = profile.getData().getCarDetail();
                                        Prefs.putString("carsList", new Gson().toJson(carDetails));
                                        for (CarDetail car : carDetails) {
                                            if (car.isDefault()) {
                                                Prefs.putInt("defaultCarId", car.getId());
                                                Prefs.putString("defaultCarName", car.getName());
                                                Prefs.putString("defaultCarImage", car.getImage());
                                            }
                                        }
                                    }
                                    // Published after the cache is written, and published as
                                    // success whatever the status was.
                                    ProfileViewModel.this.getProfileState().setValue(Resource.Factory.success(profile));
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    Throwable error = (Throwable) value;
                                    MutableLiveData<Resource<UserProfileResult>> state = ProfileViewModel.this.getProfileState();
                                    ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.getDisposables().add(disposable);
            }
        }
    }

    public ProfileViewModel() {
        // Passes null to the ActivityViewModel constructor. The profile state and repository are
        // then assigned here rather than at their declarations.
        super(null);
        this._profileState = new MutableLiveData<>();
        this.profileRepository = new UserProfileRepository();
    }
}
