/*
 * Checks small library helpers under Robolectric. It covers the argument and string preconditions
 * with their exception messages, the main-thread check against handlers on the main looper and on
 * a worker looper, and a suspending delay. It also checks that the JSON pool size is read from a
 * system property, and that the instance id is generated once and then kept in shared preferences.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryInternalsTest {
    @Test
    fun preconditionsThrowWithTheirMessages() {
        Preconditions.checkArgument("unused", true)
        // checkArgument throws only when the condition is false, and the exception message is the
        // first argument, so the "unused" text above is never read.
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { Preconditions.checkArgument("bad", false) }.message)
        assertEquals("Given String is empty or null",
            assertThrows(IllegalArgumentException::class.java) { Preconditions.checkNotEmpty("") }.message)
        assertEquals("no name", assertThrows(IllegalArgumentException::class.java) { Preconditions.checkNotEmptyWithMessage(null, "no name") }.message)
        Preconditions.checkMainThread(Handler(Looper.getMainLooper()))
        // A started HandlerThread supplies a looper other than the main one, so a handler on it
        // must be rejected.
        val worker = HandlerThread("worker").apply { start() }
        try {
            val error = assertThrows(IllegalStateException::class.java) { Preconditions.checkMainThread(Handler(worker.looper)) }
            // The expected message ends with the test thread's name, because the check runs here
            // on the calling thread and not on the worker.
            assertEquals("Must be called on worker thread, but got ${Thread.currentThread().name}.", error.message)
        } finally {
            // Quitting in finally stops the looper thread even when an assertion above fails.
            worker.quit()
        }
        // delay resumes through the fallback scheduler.
        runBlocking { withTimeout(5_000) { Preconditions.delay(20) } }
    }

    @Test
    fun poolSizeComesFromTheSystemProperty() {
        // The property is set before poolSize is read and cleared afterwards, so later tests see
        // no leftover value.
        System.setProperty("kotlinx.serialization.json.pool.size", "1024")
        try {
            assertEquals(1024, JsonPool.poolSize)
        } finally {
            System.clearProperty("kotlinx.serialization.json.pool.size")
        }
    }

    @Test
    fun instanceIdIsCreatedOnceAndStored() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val id = MlKitInstanceIdProvider(context).instanceId
        // A second provider over the same context returns the same id, and the id is found under
        // the stored key, so the value persists rather than being generated anew.
        assertEquals(id, MlKitInstanceIdProvider(context).instanceId)
        assertEquals(id, context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null))
    }
}
