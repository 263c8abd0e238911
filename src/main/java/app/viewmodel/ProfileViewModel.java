package app.viewmodel;

import a.h.a.c.e.r.b;
import app.common.state.Resource;
import app.model.CarDetail;
import app.model.UserProfileRequest;
import app.model.UserProfileResult;
import app.network.api.BackendApi;
import app.network.mapper.SessionRepository;
import app.network.mapper.UserProfileFetchMapper;
import app.network.mapper.UserProfileMapper;
import app.network.mapper.UserProfileUpdateMapper;
import app.util.ErrorHandler;
import com.google.gson.Gson;

import f.o.o_2;
import m.j.b.e_2;

import java.util.HashMap;
import java.util.List;

/**
 * Loads, fetches and updates the user profile, caching selected fields locally on a success
 * status.
 */
public final class ProfileViewModel extends ActivityViewModel {

    public final o_2<Resource<UserProfileResult>> _profileState;
    public final SessionRepository profileRepository;

    public final o_2<Resource<UserProfileResult>> getProfileState() {
        return this._profileState;
    }

    /**
     * Rejects a null customer id; if the api is missing, nothing is requested or posted.
     */
    public final void loadProfile(String customerId) {
        if (customerId == null) {
            e_2.a("customerId");
            throw null;
        } else {
            j.c.k.b disposable = null;
            BackendApi api = this.profileRepository.api;
            j.c.e_2 request;
            j.c.e_2 mapped;
            // Every step is skipped when the api is not available
            if (api != null && (request = api.getProfile(customerId)) != null) {
                mapped = request.a(UserProfileMapper.INSTANCE);
            } else {
                mapped = null;
            }
            if (mapped != null) {
                j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
                if (subscribed != null) {
                    j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                    if (observed != null) {
                        j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                // Loading state while the request runs
                                ProfileViewModel.this.getProfileState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.a(new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    UserProfileResult profile = (UserProfileResult) o1;
                                    // Cache the profile and the default car locally
                                    if (e_2.a((Object) profile.getStatus(), (Object) "success")) {
                                        b.d("fullName", profile.getData().getFullName());
                                        b.d("email", profile.getData().getEmail());
                                        b.d("phoneNumber", profile.getData().getPhoneNumber());
                                        b.d("avatar", profile.getData().getProfilePicturePath());
                                        b.d("customerId", profile.getData().getCustomerId());
                                        // The id is stored with b.b, unlike the string fields
                                        // stored with b.d.
                                        b.b("userId", profile.getData().getId());
                                        List<CarDetail> carDetails = profile.getData().getCarDetail();
                                        // The full car list is stored as JSON so it can be read
                                        // back without another request.
                                        b.d("carsList", new Gson().toJson(carDetails));
                                        // Each default car overwrites the stored default, so with
                                        // several defaults the last one in the list wins; with
                                        // none, earlier stored values stay.
                                        for (CarDetail car : carDetails) {
                                            if (car.isDefault()) {
                                                b.b("defaultCarId", car.getId());
                                                b.d("defaultCarName", car.getName());
                                                b.d("defaultCarImage", car.getImage());
                                            }
                                        }
                                    }
                                    // Posted after caching, so observers of success can read the
                                    // stored fields.
                                    ProfileViewModel.this.getProfileState().a(Resource.factory.success(profile));
                                }
                            }, new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Throwable error = (Throwable) o1;
                                    o_2<Resource<UserProfileResult>> state = ProfileViewModel.this.getProfileState();
                                    ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.getDisposables().c(disposable);
            }
        }
    }

    /**
     * Sends an empty map, so no filter or parameter is passed; caching matches loadProfile.
     */
    public final void fetchProfile() {
        BackendApi api = this.profileRepository.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.getUserProfile(new HashMap<String, String>())) != null) {
            mapped = request.a(UserProfileFetchMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
            if (subscribed != null) {
                j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                if (observed != null) {
                    j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                        @Override
                        public void a(Object o1) {
                            ProfileViewModel.this.getProfileState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                UserProfileResult profile = (UserProfileResult) o1;
                                // Same caching as loadProfile, without the email verification
                                // flag.
                                if (e_2.a((Object) profile.getStatus(), (Object) "success")) {
                                    b.d("fullName", profile.getData().getFullName());
                                    b.d("email", profile.getData().getEmail());
                                    b.d("phoneNumber", profile.getData().getPhoneNumber());
                                    b.d("avatar", profile.getData().getProfilePicturePath());
                                    b.d("customerId", profile.getData().getCustomerId());
                                    b.b("userId", profile.getData().getId());
                                    List<CarDetail> carDetails = profile.getData().getCarDetail();
                                    b.d("carsList", new Gson().toJson(carDetails));
                                    for (CarDetail car : carDetails) {
                                        if (car.isDefault()) {
                                            b.b("defaultCarId", car.getId());
                                            b.d("defaultCarName", car.getName());
                                            b.d("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                ProfileViewModel.this.getProfileState().a(Resource.factory.success(profile));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                Throwable error = (Throwable) o1;
                                o_2<Resource<UserProfileResult>> state = ProfileViewModel.this.getProfileState();
                                ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            this.getDisposables().c(disposable);
        }
    }

    /**
     * Name, email, phone and image must be non-null; age, address, city and postal code may be
     * null and are passed unchanged.
     */
    public final void updateProfile(String name, String email, String phone, String image, Integer age, String address, String city, String postalCode) {
        if (name == null) {
            e_2.a("name");
            throw null;
        } else if (email == null) {
            e_2.a("email");
            throw null;
        } else if (phone == null) {
            e_2.a("phone");
            throw null;
        } else if (image == null) {
            e_2.a("image");
            throw null;
        } else {
            j.c.k.b disposable = null;
            BackendApi api = this.profileRepository.api;
            j.c.e_2 request;
            j.c.e_2 mapped;
            if (api != null && (request = api.updateUserProfile(new UserProfileRequest(name, email, phone, image, age, address, city, postalCode))) != null) {
                mapped = request.a(UserProfileUpdateMapper.INSTANCE);
            } else {
                mapped = null;
            }
            if (mapped != null) {
                j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
                if (subscribed != null) {
                    j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                    if (observed != null) {
                        j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                ProfileViewModel.this.getProfileState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.a(new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    UserProfileResult profile = (UserProfileResult) o1;
                                    if (e_2.a((Object) profile.getStatus(), (Object) "success")) {
                                        b.d("fullName", profile.getData().getFullName());
                                        b.d("email", profile.getData().getEmail());
                                        b.d("phoneNumber", profile.getData().getPhoneNumber());
                                        b.d("avatar", profile.getData().getProfilePicturePath());
                                        b.d("customerId", profile.getData().getCustomerId());
                                        b.b("userId", profile.getData().getId());
                                        // Only the update stores this flag; it is true when the
                                        // email is not verified.
                                        b.b("showVerifyEmail", !profile.getData().isEmailVerified());
                                        List<CarDetail> carDetails = profile.getData().getCarDetail();
                                        b.d("carsList", new Gson().toJson(carDetails));
                                        // As in loadProfile, the last default car in the list is
                                        // the one kept.
                                        for (CarDetail car : carDetails) {
                                            if (car.isDefault()) {
                                                b.b("defaultCarId", car.getId());
                                                b.d("defaultCarName", car.getName());
                                                b.d("defaultCarImage", car.getImage());
                                            }
                                        }
                                    }
                                    ProfileViewModel.this.getProfileState().a(Resource.factory.success(profile));
                                }
                            }, new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Throwable error = (Throwable) o1;
                                    o_2<Resource<UserProfileResult>> state = ProfileViewModel.this.getProfileState();
                                    ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.getDisposables().c(disposable);
            }
        }
    }

    public ProfileViewModel() {
        super(null);
        this._profileState = new o_2<>();
        this.profileRepository = new SessionRepository();
    }
}
