/*
 * A base view model that holds an Activity reference, a UserRepository and a CompositeDisposable,
 * and puts every request subscription into that container so onCleared can cancel them together.
 * refreshAuthToken sends the stored refresh token and maps the reply to an OauthToken on the IO
 * scheduler. Back on the main thread, AuthTokenSaver writes the new token pair into Prefs.
 * Failures go to ErrorReporter only when an activity is present.
 */
package app.viewmodel;

import android.app.Activity;

import app.common.state.AppSession;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.OauthToken;
import app.network.api.BackendApi;
import app.network.mapper.TokenMapper;
import app.network.mapper.UserRepository;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.pixplicity.easyprefs.library.Prefs;

public class ActivityViewModel extends ViewModel {
    public final Activity activity;
    public final CompositeDisposable disposables;
    public final UserRepository userRepository;

    /**
     * A stateless consumer shared through INSTANCE. It casts its argument to OauthToken, so it
     * only fits streams mapped by TokenMapper.
     */
    public static final class AuthTokenSaver<T> implements Consumer {
        public static final AuthTokenSaver INSTANCE = new AuthTokenSaver<>();

        @Override
        public void accept(Object o) {
            OauthToken oauthToken = (OauthToken) o;
            String accessToken = oauthToken.getAccessToken();
            String refreshToken = oauthToken.getRefreshToken();
            // The access token is stored with its scheme prefix, so "abc" is saved as "Bearer
            // abc"; the refresh token is saved as received.
            Prefs.putString("authToken", "Bearer " + accessToken);
            Prefs.putString("refreshToken", refreshToken);
        }
    }

    @Override
    public void onCleared() {
        // clear disposes every added subscription and leaves the container usable, which cancels
        // requests still in flight when the framework discards this view model.
        this.disposables.clear();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public ActivityViewModel(Activity activity) {
        this.activity = activity;
        this.userRepository = new UserRepository();
        this.disposables = new CompositeDisposable();
    }

    public final void refreshAuthToken() {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.userRepository.apiClient.api;
        // Each step of the chain is null-checked; if any step yields null, the method returns
        // without subscribing and adds nothing to disposables.
        if (backendApi == null || (request = backendApi.refreshToken("refresh_token", AppSession.prefs.getRefreshToken())) == null || (mapped = request.map(TokenMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (disposable = observed.subscribe(AuthTokenSaver.INSTANCE, (Object o) -> {
            Throwable error = (Throwable) o;
            // The shown subclasses pass null to the constructor, so for them a failed refresh is
            // not reported.
            if (getActivity() != null) {
                new ErrorReporter(getActivity()).report(error == null ? new ApiMessageException(null, 1) : error);
            }
        })) == null) {
            return;
        }
        this.disposables.add(disposable);
    }
}
