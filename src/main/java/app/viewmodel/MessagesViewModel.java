/*
 * Holds the state for an order's chat. loadMessages keeps re-fetching the chat, sendMessage posts
 * a new message, and updateStatus sets a user's online flag. Each publishes loading and then
 * success to its own LiveData on the main thread. Every request runs on the IO scheduler, is
 * mapped by its own mapper and is added to the inherited disposables, which onCleared clears.
 * Failures go to ErrorHandler.handleResponseError with the target LiveData and an extra "Error"
 * argument.
 */
package app.viewmodel;

import app.common.error.ErrorHandler;
import app.common.state.Resource;
import app.model.IsOnlineResult;
import app.model.ReportProblemResult;
import app.model.RequestProblem;
import app.network.api.BackendApi;
import app.network.mapper.MessagesRepository;
import app.network.mapper.OrderChatMapper;
import app.network.mapper.OrderChatListMapper;
import app.network.mapper.UserOnlineMapper;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class MessagesViewModel extends ActivityViewModel {
    public final MessagesRepository messageRepository;
    public final MutableLiveData<Resource<ReportProblemResult>> messagesResult;
    /**
     * Separate from messagesResult, so a send in progress does not replace the chat state that
     * loadMessages publishes.
     */
    public final MutableLiveData<Resource<ReportProblemResult>> replyResult;
    public final MutableLiveData<Resource<IsOnlineResult>> statusResult;

    public final MutableLiveData<Resource<ReportProblemResult>> getMessagesResult() {
        return this.messagesResult;
    }

    public final MutableLiveData<Resource<ReportProblemResult>> getReplyResult() {
        return this.replyResult;
    }

    public final MutableLiveData<Resource<IsOnlineResult>> getStatusResult() {
        return this.statusResult;
    }

    /**
     * The loading hook is upstream of the resubscription below. A completed request is therefore
     * sent again, with loading published again on each round; an error ends it in an error state.
     */
    public final void loadMessages(int orderId) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.messageRepository.apiClient.api;
        // Same request, mapping and thread-switch steps as the other methods, with subscribeOn
        // upstream so every repeated round also runs on the IO scheduler.
        if (backendApi == null || (request = backendApi.getOrderChat(orderId)) == null || (mapped = request.map(OrderChatMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getMessagesResult().setValue(Resource.Factory.loading(null));
        })) == null) {
            // If the chain yields null before the repeat wrapper is built, nothing is subscribed
            // and no state is published.
            return;
        }
        // resubscribes each time the request completes, without limit
        Observable retried = observed.repeat();
        // Because a normal completion only starts another round, this subscription ends only on
        // error or when it is disposed, which onCleared does through the container.
        if (retried == null || (disposable = retried.subscribe((Object o) -> {
            ReportProblemResult result = (ReportProblemResult) o;
            getMessagesResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<ReportProblemResult>> liveData = getMessagesResult();
            // Unlike the success path, an error is terminal for the loop, so a single failed fetch
            // stops all further refreshes until loadMessages is called again.
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
        })) == null) {
            return;
        }
        // Calling loadMessages again adds a second independent loop; both write to messagesResult
        // until the view model is cleared.
        getDisposables().add(disposable);
    }

    /**
     * userId and online go straight to setUserOnline; the reply reaches statusResult once, with no
     * repeat.
     */
    public final void updateStatus(int userId, boolean online) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.messageRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.setUserOnline(userId, online)) == null || (mapped = request.map(UserOnlineMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getStatusResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            IsOnlineResult result = (IsOnlineResult) o;
            getStatusResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<IsOnlineResult>> liveData = getStatusResult();
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
        })) == null) {
            return;
        }
        getDisposables().add(disposable);
    }

    public final void sendMessage(int orderId, int senderId, String message) {
        Observable request;
        Observable mapped;
        Observable subscribed;
        Observable observed;
        Disposable disposable;
        BackendApi backendApi = this.messageRepository.apiClient.api;
        // The request bundles the order, sender and text. OrderChatListMapper maps the reply to a
        // ReportProblemResult, the same type loadMessages yields.
        if (backendApi == null || (request = backendApi.sendOrderChat(new RequestProblem(orderId, senderId, message))) == null || (mapped = request.map(OrderChatListMapper.INSTANCE)) == null || (subscribed = mapped.subscribeOn(Schedulers.io())) == null || (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) == null || (observed = observed.doOnSubscribe((Object o) -> {
            getReplyResult().setValue(Resource.Factory.loading(null));
        })) == null || (disposable = observed.subscribe((Object o) -> {
            ReportProblemResult result = (ReportProblemResult) o;
            getReplyResult().setValue(Resource.Factory.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            MutableLiveData<Resource<ReportProblemResult>> liveData = getReplyResult();
            ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
        })) == null) {
            return;
        }
        getDisposables().add(disposable);
    }

    /**
     * Passes null as the activity; like the other subclasses, it uses only the inherited
     * disposables.
     */
    public MessagesViewModel() {
        super(null);
        this.messagesResult = new MutableLiveData<>();
        this.replyResult = new MutableLiveData<>();
        this.statusResult = new MutableLiveData<>();
        this.messageRepository = new MessagesRepository();
    }
}
