package app.viewmodel;

import app.common.state.Resource;
import app.model.IsOnlineResult;
import app.model.ReportProblemResult;
import app.model.RequestProblem;
import app.network.api.BackendApi;
import app.network.mapper.CuisineRepository;
import app.network.mapper.OrderChatMapper;
import app.network.mapper.SendOrderChatMapper;
import app.network.mapper.UserLoginMapper;

import f.o.o_2;

/**
 * Order chat and online status. Each call publishes loading, then success or error, to its own
 * result holder.
 */
public final class MessagesViewModel extends ActivityViewModel {
    public final CuisineRepository messageRepository;
    public final o_2<Resource<ReportProblemResult>> messagesResult;
    public final o_2<Resource<ReportProblemResult>> replyResult;
    public final o_2<Resource<IsOnlineResult>> statusResult;

    public final o_2<Resource<ReportProblemResult>> getMessagesResult() {
        return this.messagesResult;
    }

    public final o_2<Resource<ReportProblemResult>> getReplyResult() {
        return this.replyResult;
    }

    public final o_2<Resource<IsOnlineResult>> getStatusResult() {
        return this.statusResult;
    }

    /**
     * The loading hook is upstream of the resubscription below. A failing request is therefore
     * repeated, with loading published again on each attempt, instead of ending in an error state.
     */
    public final void loadMessages(int orderId) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.messageRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.getOrderChat(orderId)) == null || (mapped = request.a(OrderChatMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getMessagesResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null) {
            // If the chain yields null before the retry wrapper is built, nothing is subscribed
            // and no state is published.
            return;
        }
        // resubscribes on every error, without limit
        j.c.e_2 retried = a.h.a.c.e.r.b.a(new j.c.n.e.b.g_2(observed, Long.MAX_VALUE));
        if (retried == null || (disposable = retried.a((Object o) -> {
            ReportProblemResult result = (ReportProblemResult) o;
            getMessagesResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<ReportProblemResult>> liveData = getMessagesResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData, "Error");
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * Sends the online flag for userId. The response is published to statusResult only.
     */
    public final void updateStatus(int userId, boolean online) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.messageRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.setUserOnline(userId, online)) == null || (mapped = request.a(UserLoginMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getStatusResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            IsOnlineResult result = (IsOnlineResult) o;
            getStatusResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<IsOnlineResult>> liveData = getStatusResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData, "Error");
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * The reply goes to replyResult, not messagesResult. A sent message does not appear in the
     * loaded chat until loadMessages runs again.
     */
    public final void sendMessage(int orderId, int senderId, String message) {
        j.c.e_2 request;
        j.c.e_2 mapped;
        j.c.e_2 subscribed;
        j.c.e_2 observed;
        j.c.k.b disposable;
        BackendApi backendApi = this.messageRepository.apiClient.api;
        if (backendApi == null || (request = backendApi.sendOrderChat(new RequestProblem(orderId, senderId, message))) == null || (mapped = request.a(SendOrderChatMapper.INSTANCE)) == null || (subscribed = mapped.b(j.c.p.b.a())) == null || (observed = subscribed.a(j.c.j.a.a_2.a())) == null || (observed = observed.a((Object o) -> {
            getReplyResult().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
        })) == null || (disposable = observed.a((Object o) -> {
            ReportProblemResult result = (ReportProblemResult) o;
            getReplyResult().a(Resource.Companion.success(result));
        }, (Object o) -> {
            Throwable error = (Throwable) o;
            o_2<Resource<ReportProblemResult>> liveData = getReplyResult();
            a.b.b.a.a_2.a(error, "it", Resource.Companion, error, liveData, "Error");
        })) == null) {
            return;
        }
        getDisposables().c(disposable);
    }

    /**
     * Passes a null activity to the base class. The result holders exist before any load method
     * can publish to them.
     */
    public MessagesViewModel() {
        super(null);
        this.messagesResult = new o_2<>();
        this.replyResult = new o_2<>();
        this.statusResult = new o_2<>();
        this.messageRepository = new CuisineRepository();
    }
}
