/*
 * Two-outcome listener: onSuccess or onError, neither carrying any data.
 */
package app.listener;

public interface Callback {
    void onSuccess();

    void onError();
}
