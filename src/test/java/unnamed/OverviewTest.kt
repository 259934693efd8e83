/*
 * Tests the overview repository against a paired test shop. It covers startup from the cached JSON
 * and the selected shop in preferences, and a refresh that stores the fetched overview and its
 * fetch time. It also covers the fallback when the selected shop is unknown, and a second fetch
 * when the selection changes while a fetch is running. The exposed flows are cast to
 * MutableStateFlow so their current values can be read directly.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class OverviewTest {
    /**
     * Each test gets its own paired shop server, which is stopped after the test.
     */
    private val server = TestShop.paired()
    private val prefs get() = AppContainer.preferences.prefs

    @After
    fun stop() = server.stop()

    /**
     * These casts rely on the repository's flows being MutableStateFlow instances; they read the
     * value without collecting.
     */
    private fun overview(repository: OverviewRepository) = (repository._overviewState as MutableStateFlow<OverviewState?>).value
    private fun selected(repository: OverviewRepository) = (repository.buttons as MutableStateFlow<Shop?>).value

    @Test
    fun startsFromTheCacheAndRefreshStoresIt() {
        // commit writes synchronously, so the repository constructed on the next line already sees
        // these entries.
        prefs.edit().putString("overview_cache", """{"shop":"mirpur","shops":[{"slug":"mirpur","name":"Mirpur"}]}""")
            .putString("selected_shop", "mirpur").putString("appearance", "Sepia").commit()
        val cached = OverviewRepository(AppContainer.preferences, AppContainer.shopSource)
        assertEquals("mirpur", overview(cached)?.shop)
        assertEquals(Shop("mirpur", "Mirpur"), selected(cached))
        // The stored appearance "Sepia" comes back as System, so a value the app does not know
        // falls back to System.
        assertEquals(Appearance.System, (cached._appearance as MutableStateFlow<Appearance>).value)

        val repository = AppContainer.repository
        // After a refresh the shared repository holds the server's default shop and both shops in
        // this order, and the cache and a nonzero timestamp are written back.
        runBlocking { repository.refresh() }
        assertEquals("dhanmondi", overview(repository)?.shop)
        assertEquals(listOf("dhanmondi", "mirpur"), overview(repository)?.shops?.map { it.slug })
        assertTrue(prefs.getString("overview_cache", "")!!.contains("\"dhanmondi\""))
        assertTrue(prefs.getLong("overview_at", 0L) > 0L)

        // Once a shop is selected, the next refresh fetches that shop, and the selection resolves
        // to the full Shop with its name.
        repository.selectShop("mirpur")
        runBlocking { repository.refresh() }
        assertEquals("mirpur", overview(repository)?.shop)
        assertEquals(Shop("mirpur", "Mirpur"), selected(repository))
    }

    @Test
    fun unknownShopFallsBackToTheDefault() {
        val repository = AppContainer.repository
        // An unknown slug is dropped on refresh: the active key becomes null, the stored selection
        // is removed and the default shop is shown.
        repository.selectShop("closed-shop")
        runBlocking { repository.refresh() }
        assertNull(repository.activeKey.value)
        assertNull(prefs.getString("selected_shop", null))
        assertEquals("dhanmondi", overview(repository)?.shop)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aSelectionChangedDuringTheFetchIsFetchedAgain() = runTest {
        val repository = AppContainer.repository
        // Under runTest the launched refresh does not start until runCurrent runs it up to its
        // first suspension.
        val refresh = launch { repository.refresh() }
        // The fetch of the default shop is under way; its answer is taken only after this change.
        runCurrent()
        repository.selectShop("mirpur")
        refresh.join()
        // The final overview is for the newly selected shop, so the answer fetched for the default
        // shop was not kept.
        assertEquals("mirpur", overview(repository)?.shop)
    }
}
