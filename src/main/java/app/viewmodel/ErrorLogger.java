package app.viewmodel;

import io.reactivex.functions.Consumer;

/** Error consumer that prints the stack trace of the received throwable. */
public final class ErrorLogger<T> implements Consumer {
    /**
     * Shared stateless instance, reused as the error callback where no holder needs an error
     * state.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
