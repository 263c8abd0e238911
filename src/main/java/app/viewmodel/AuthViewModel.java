package app.viewmodel;

import app.common.error.ErrorHandler;
import app.common.state.Resource;
import app.model.CarDetail;
import app.model.EasyLoginRequest;
import app.model.EasyLoginSuccessResult;
import app.model.LoginRegisterResult;
import app.model.LoginRequest;
import app.model.RegisterRequest;
import app.model.SuccessResult;
import app.model.VerifyOtpRequest;
import app.network.api.BackendApi;
import app.network.mapper.CartRepository;
import app.network.mapper.EasyLoginMapper;
import app.network.mapper.ForgotPasswordMapper;
import app.network.mapper.LoginMapper;
import app.network.mapper.SignInMapper;
import app.network.mapper.VerifyCodeMapper;

import android.util.Log;

import f.o.o_2;
import f.o.t;

import java.util.List;

/**
 * Holds three separate result holders. Register, login and verifyOtp all publish to authResult, so
 * an observer of authResult cannot tell which of the three calls a state came from.
 */
public final class AuthViewModel extends t {
    public final o_2<Resource<LoginRegisterResult>> authResult;
    public final o_2<Resource<EasyLoginSuccessResult>> profileResult;
    public final o_2<Resource<SuccessResult>> emailResult;
    public final j.c.k.a_2 disposables;
    public final CartRepository repository;

    public final o_2<Resource<LoginRegisterResult>> getAuthResult() {
        return this.authResult;
    }

    public final o_2<Resource<EasyLoginSuccessResult>> getProfileResult() {
        return this.profileResult;
    }

    public final o_2<Resource<SuccessResult>> getEmailResult() {
        return this.emailResult;
    }

    /**
     * Sends the profile fields as an easy-login request. The loading state, the mapped result and
     * any error all go to profileResult.
     */
    public final void updateProfile(String name, String email, String phone, Long id, String deviceToken, String image) {
        j.c.k.b disposable = null;
        j.c.e_2 si = null;
        BackendApi backendApi = this.repository.apiClient.api;

        // When the api is null, no request is built. No loading, success or error state is
        // published, and the caller gets no signal at all.
        j.c.e_2 si2 = backendApi != null ?
                backendApi.easyLogin(new EasyLoginRequest(name, email, phone, id, deviceToken, image)) :
                null;
        if (si2 != null)
            si = si2.a(EasyLoginMapper.INSTANCE);
        // Runs the request in the background and publishes each state on the main thread.
        if (si != null) {
            j.c.e_2 background = si.b(j.c.p.b.a());
            if (background != null) {
                j.c.e_2 onMain = background.a(j.c.j.a.a_2.a());
                if (onMain != null) {
                    j.c.e_2 withLoading = onMain.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            AuthViewModel.this.getProfileResult().a(Resource.ResourceFactory.loadingDefault(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                EasyLoginSuccessResult it = (EasyLoginSuccessResult) value;
                                AuthViewModel.this.getProfileResult().a(Resource.factory.success(it));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", it.getMessage());
                                o_2<Resource<EasyLoginSuccessResult>> result = AuthViewModel.this.getProfileResult();
                                // Failures are routed through ErrorHandler into the same holder
                                // that received the loading state, so that holder always receives
                                // a final state after loading.
                                ErrorHandler.handleResponseError(it, "it", Resource.factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        // The subscription is added to the shared container so that a() can cancel it if it is
        // still running when the view model is torn down.
        if (disposable != null) {
            this.disposables.c(disposable);
        }
    }

    /**
     * Registers the user. On a "success" status, the token, profile fields, car list and default
     * car are written under fixed keys before authResult receives the result.
     */
    public final void register(String name, String email, String phone, Long id, String deviceToken, String image) {
        j.c.k.b disposable = null;
        j.c.e_2 si = null;
        BackendApi backendApi = this.repository.apiClient.api;

        // Same rule as updateProfile: when the api is null, the call does nothing and publishes
        // nothing.
        j.c.e_2 si2 = backendApi != null ?
                        backendApi.register(new RegisterRequest(name, email, phone, id, deviceToken, image)) :
                        null;
        if (si2 != null)
            si = si2.a(VerifyCodeMapper.INSTANCE);

        if (si != null) {
            j.c.e_2 background = si.b(j.c.p.b.a());
            if (background != null) {
                j.c.e_2 onMain = background.a(j.c.j.a.a_2.a());
                if (onMain != null) {
                    j.c.e_2 withLoading = onMain.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            AuthViewModel.this.getAuthResult().a(Resource.ResourceFactory.loadingDefault(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                LoginRegisterResult it = (LoginRegisterResult) value;
                                // Response fields are written out only when the status equals
                                // "success". The result is still published as success at line 148
                                // whatever the status is, so observers must check the status
                                // themselves.
                                if (m.j.b.e_2.a((Object) it.getStatus(), (Object) "success")) {
                                    String accessToken = it.getData().getOauthToken().getAccessToken();
                                    String refreshToken = it.getData().getOauthToken().getRefreshToken();

                                    // The access token is written with a "Bearer " prefix, while
                                    // the refresh token is written without one. Anything reading
                                    // "authToken" receives the prefixed form.
                                    a.h.a.c.e.r.b.d("authToken", "Bearer " + accessToken);
                                    a.h.a.c.e.r.b.d("refreshToken", refreshToken);
                                    a.h.a.c.e.r.b.d("fullName", it.getData().getFullName());
                                    a.h.a.c.e.r.b.d("email", it.getData().getEmail());
                                    a.h.a.c.e.r.b.d("phoneNumber", it.getData().getPhoneNumber());
                                    // Only register writes "facebookId" and "showVerifyEmail".
                                    // After login or verifyOtp, those keys keep whatever value
                                    // they held before.
                                    a.h.a.c.e.r.b.a("facebookId", it.getData().getFacebookId());
                                    a.h.a.c.e.r.b.d("avatar", it.getData().getProfilePicturePath());
                                    a.h.a.c.e.r.b.b("userId", it.getData().getId());
                                    // This stores the negation of isEmailVerified, so a true value
                                    // means the email still needs verifying.
                                    a.h.a.c.e.r.b.b("showVerifyEmail", !it.getData().isEmailVerified());
                                    a.h.a.c.e.r.b.d("customerId", it.getData().getCustomerId());
                                    List<CarDetail> carsList = it.getData().getCarDetail();
                                    // The whole car list is written as one string under "carsList"
                                    // before the default car is looked up. Readers of "carsList"
                                    // see every car, including the default one.
                                    String convertedCardList = new a.h.c.j_2().a(carsList);
                                    a.h.a.c.e.r.b.d("carsList", convertedCardList);

                                    // If several cars are flagged as default, each match
                                    // overwrites the last, so the last one in the list wins. If
                                    // none is flagged, the "defaultCar*" keys are left as they
                                    // were.
                                    for (CarDetail car : carsList) {
                                        if (car.isDefault()) {
                                            a.h.a.c.e.r.b.b("defaultCarId", car.getId());
                                            a.h.a.c.e.r.b.d("defaultCarName", car.getName());
                                            a.h.a.c.e.r.b.d("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                AuthViewModel.this.getAuthResult().a(Resource.factory.success(it));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", it.getMessage());
                                o_2<Resource<LoginRegisterResult>> result = AuthViewModel.this.getAuthResult();
                                ErrorHandler.handleResponseError(it, "it", Resource.factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        // The subscription is kept so that a() can cancel it.
        if (disposable != null) {
            this.disposables.c(disposable);
        }
    }

    /**
     * Publishes loading, then either the mapped result or the handled error, to emailResult.
     */
    public final void checkEmail(String email) {
        j.c.k.b disposable = null;
        j.c.e_2 si = null;
        BackendApi backendApi = this.repository.apiClient.api;
        // This sends the email to the forgotPassword endpoint. Its outcome goes to emailResult,
        // never to authResult.
        j.c.e_2 si2  = backendApi != null ?
                backendApi.forgotPassword(email) :
                null;
        if (si2 != null)
            si = si2.a(ForgotPasswordMapper.INSTANCE);

        if (si != null) {
            j.c.e_2 background = si.b(j.c.p.b.a());
            if (background != null) {
                j.c.e_2 onMain = background.a(j.c.j.a.a_2.a());
                if (onMain != null) {
                    j.c.e_2 withLoading = onMain.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            AuthViewModel.this.getEmailResult().a(Resource.ResourceFactory.loadingDefault(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                SuccessResult it = (SuccessResult) value;
                                AuthViewModel.this.getEmailResult().a(Resource.factory.success(it));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", it.getMessage());
                                o_2<Resource<SuccessResult>> result = AuthViewModel.this.getEmailResult();
                                ErrorHandler.handleResponseError(it, "it", Resource.factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            this.disposables.c(disposable);
        }
    }

    /**
     * Logs in with email, password and device token. This writes the same keys as register, except
     * "facebookId" and "showVerifyEmail".
     */
    public final void login(String email, String password, String deviceToken) {
        j.c.k.b disposable = null;
        j.c.e_2 si = null;
        BackendApi backendApi = this.repository.apiClient.api;

        j.c.e_2 si2 = backendApi != null ?
                backendApi.login((new LoginRequest(email, password, deviceToken))) :
                null;

        if (si2 != null)
            si = si2.a(LoginMapper.INSTANCE);

        if (si != null) {
            j.c.e_2 background = si.b(j.c.p.b.a());
            if (background != null) {
                j.c.e_2 onMain = background.a(j.c.j.a.a_2.a());
                if (onMain != null) {
                    j.c.e_2 withLoading = onMain.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            AuthViewModel.this.getAuthResult().a(Resource.ResourceFactory.loadingDefault(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                LoginRegisterResult it = (LoginRegisterResult) value;
                                // Same rule as in register: fields are written only when the
                                // status equals "success". The unchanged result is published at
                                // line 266 either way.
                                if (m.j.b.e_2.a((Object) it.getStatus(), (Object) "success")) {
                                    String accessToken = it.getData().getOauthToken().getAccessToken();
                                    String refreshToken = it.getData().getOauthToken().getRefreshToken();

                                    a.h.a.c.e.r.b.d("authToken", "Bearer " + accessToken);
                                    a.h.a.c.e.r.b.d("refreshToken", refreshToken);
                                    a.h.a.c.e.r.b.d("fullName", it.getData().getFullName());
                                    a.h.a.c.e.r.b.d("email", it.getData().getEmail());
                                    a.h.a.c.e.r.b.d("phoneNumber", it.getData().getPhoneNumber());
                                    // Unlike register, this path writes neither "facebookId" nor
                                    // "showVerifyEmail".
                                    a.h.a.c.e.r.b.d("avatar", it.getData().getProfilePicturePath());
                                    a.h.a.c.e.r.b.b("userId", it.getData().getId());
                                    a.h.a.c.e.r.b.d("customerId", it.getData().getCustomerId());
                                    List<CarDetail> carsList = it.getData().getCarDetail();
                                    String convertedCardList = new a.h.c.j_2().a(carsList);
                                    a.h.a.c.e.r.b.d("carsList", convertedCardList);

                                    // When several cars are flagged as default, the last one wins.
                                    // When none is flagged, the earlier default keys stay in
                                    // place.
                                    for (CarDetail car : carsList) {
                                        if (car.isDefault()) {
                                            a.h.a.c.e.r.b.b("defaultCarId", car.getId());
                                            a.h.a.c.e.r.b.d("defaultCarName", car.getName());
                                            a.h.a.c.e.r.b.d("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                AuthViewModel.this.getAuthResult().a(Resource.factory.success(it));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", it.getMessage());
                                o_2<Resource<LoginRegisterResult>> result = AuthViewModel.this.getAuthResult();
                                ErrorHandler.handleResponseError(it, "it", Resource.factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            this.disposables.c(disposable);
        }
    }

    /**
     * Verifies the code sent to the phone. On success it writes the same keys as login and
     * publishes to authResult.
     */
    public final void verifyOtp(String phone, String otp) {
        j.c.k.b disposable = null;
        j.c.e_2 si = null;
        BackendApi backendApi = this.repository.apiClient.api;

        j.c.e_2 si2 = backendApi != null ?
                backendApi.verifyCode((new VerifyOtpRequest(phone, otp))) :
                null;
        if (si2 != null)
            si = si2.a(SignInMapper.INSTANCE);

        if (si != null) {
            j.c.e_2 background = si.b(j.c.p.b.a());
            if (background != null) {
                j.c.e_2 onMain = background.a(j.c.j.a.a_2.a());
                if (onMain != null) {
                    j.c.e_2 withLoading = onMain.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            AuthViewModel.this.getAuthResult().a(Resource.ResourceFactory.loadingDefault(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                LoginRegisterResult it = (LoginRegisterResult) value;
                                // Same handling as login. A non-"success" status skips every write
                                // but still reaches the success state at line 335.
                                if(m.j.b.e_2.a((Object) it.getStatus(), (Object) "success")){
                                    String accessToken = it.getData().getOauthToken().getAccessToken();
                                    String refreshToken = it.getData().getOauthToken().getRefreshToken();
                                    a.h.a.c.e.r.b.d("authToken", "Bearer "+accessToken);
                                    a.h.a.c.e.r.b.d("refreshToken", refreshToken);
                                    a.h.a.c.e.r.b.d("fullName", it.getData().getFullName());
                                    a.h.a.c.e.r.b.d("email", it.getData().getEmail());
                                    a.h.a.c.e.r.b.d("phoneNumber", it.getData().getPhoneNumber());
                                    a.h.a.c.e.r.b.d("avatar", it.getData().getProfilePicturePath());
                                    a.h.a.c.e.r.b.b("userId", it.getData().getId());
                                    a.h.a.c.e.r.b.d("customerId", it.getData().getCustomerId());
                                    List<CarDetail> carsList = it.getData().getCarDetail();
                                    String convertedCardList = new a.h.c.j_2().a(carsList);
                                    a.h.a.c.e.r.b.d("carsList", convertedCardList);
                                    // The last car flagged as default wins. With none flagged, the
                                    // previous default keys remain.
                                    for (CarDetail car : carsList) {
                                        if (car.isDefault()) {
                                            a.h.a.c.e.r.b.b("defaultCarId", car.getId());
                                            a.h.a.c.e.r.b.d("defaultCarName", car.getName());
                                            a.h.a.c.e.r.b.d("defaultCarImage", car.getImage());
                                        }
                                    }
                                }
                                AuthViewModel.this.getAuthResult().a(Resource.factory.success(it));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable it = (Throwable) value;
                                Log.e("Error", it.getMessage());
                                o_2<Resource<LoginRegisterResult>> result = AuthViewModel.this.getAuthResult();
                                ErrorHandler.handleResponseError(it, "it", Resource.factory, it, result);
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            this.disposables.c(disposable);
        }
    }

    @Override
    public void a() {
        // This drops every subscription added by the methods above. Callbacks still pending are
        // not delivered after this.
        this.disposables.b();
    }

    /**
     * The holders and the subscription container are created here and live as long as the view
     * model. Each call adds to the container and never replaces it.
     */
    public AuthViewModel() {
        this.authResult = new o_2<Resource<LoginRegisterResult>>();
        this.profileResult = new o_2<Resource<EasyLoginSuccessResult>>();
        this.emailResult = new o_2<Resource<SuccessResult>>();
        this.disposables = new j.c.k.a_2();
        this.repository = new CartRepository();
    }
}
