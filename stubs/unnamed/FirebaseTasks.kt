// Stands in for the Firebase app registry and Play services Tasks that fetch the push token; no push service exists here.
package unnamed

import android.content.Context
import java.util.concurrent.Executor

class AppOptions(
    val applicationId: String, val apiKey: String, databaseUrl: String?, gaTrackingId: String?,
    val gcmSenderId: String?, storageBucket: String?, projectNumber: String?, val projectId: String?,
)

object AppRegistry {
    @JvmField val lock = Any()
    @JvmField val instances = LinkedHashMap<String, AppOptions>()

    @JvmStatic fun initialize(context: Context, options: AppOptions) {
        synchronized(lock) { instances["[DEFAULT]"] = options }
    }

    @JvmStatic fun getInstance(): AppOptions = synchronized(lock) { instances.getValue("[DEFAULT]") }
}

/** A finished token fetch; without a push service every fetch has failed. */
class TokenTask(@JvmField val exception: Exception?) {
    fun addOnCompleteListener(executor: Executor, handler: CompletionHandler) = executor.execute { handler.onComplete(this) }
}

object TaskResults {
    @JvmStatic fun failed(error: Exception) = TokenTask(error)
}

class TokenCompletion {
    @JvmField val task = TokenTask(IllegalStateException("No push service"))
}

class TokenRunnable(messaging: Any, completion: TokenCompletion, tag: Byte) : Runnable {
    override fun run() {}
}

class CompletionHandler(private val callback: TokenCallback, tag: Byte) {
    fun onComplete(task: TokenTask) = callback.onComplete(task)
}

/** Receives the push token; a failed fetch leaves alerts to the sync connection. */
class TokenCallback(context: Context, tag: Byte) {
    fun onComplete(task: TokenTask) {}
}

object InlineExecutors {
    @JvmField val DIRECT = Executor { it.run() }
}
