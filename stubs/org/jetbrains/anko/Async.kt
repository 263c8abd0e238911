/*
 * Stand-in for Anko commons (org.jetbrains.anko:anko-commons), which the registry does not serve:
 * doAsync runs a task on a background executor, uiThread hands a result to the main looper.
 */
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The receiver of a doAsync task; it is held weakly so the task does not keep it alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val crashLogger = { throwable: Throwable -> throwable.printStackTrace() }

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs task off the main thread. A failure goes to exceptionHandler (by default it is printed);
 * with a null handler it is dropped.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = crashLogger,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (throwable: Throwable) {
            exceptionHandler?.invoke(throwable)
        }
    }
}

/**
 * Runs f with the receiver on the main thread. Returns false, and runs nothing, once the receiver
 * is gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}

/** The executor doAsync tasks run on; its threads are daemons, so they never keep the JVM up. */
object BackgroundExecutor {
    /**
     * Anko's own pool uses default, non-daemon threads.
     */
    var executor: ExecutorService = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors()) { runnable ->
        Thread(runnable, "anko-async").apply { isDaemon = true }
    }
}
