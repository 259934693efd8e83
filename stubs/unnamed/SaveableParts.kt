// runtime-saveable's registry and holder API under the names ScopedSaveableStore (foundation's
// LazySaveableStateHolder) uses: the registries hand on to the real SaveableStateRegistry, the holder's private
// provider is written with the public API.
@file:JvmName("SaveableParts")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry

/** SaveableStateRegistry under the copied names; the real registry calls map onto them. */
interface SaveableSource : SaveableStateRegistry {
    fun registerEntry(key: String, producer: ValueProducer): RegistryEntry

    fun canSave(value: Any): Boolean

    fun saveAll(): Map<String, List<Any?>>

    fun restore(key: String): Any?

    override fun registerProvider(key: String, valueProvider: () -> Any?) =
        registerEntry(key, ValueProducer(valueProvider))

    override fun canBeSaved(value: Any) = canSave(value)

    override fun performSave() = saveAll()

    override fun consumeRestored(key: String) = restore(key)
}

/** SaveableStateHolder's SaveableStateProvider under the copied name. */
interface SaveableProvider {
    fun provideContent(key: Any, content: ComposableContent, composer: UiComposer, changed: Int)
}

/** A saved value's producer. */
fun interface ValueProducer : Callback

/** SaveableStateRegistry.Entry. */
class RegistryEntry(real: SaveableStateRegistry.Entry) : SaveableStateRegistry.Entry by real

/** The real SaveableStateRegistry(restoredValues, canBeSaved). */
class SaveableRegistry(values: Map<String, List<Any?>>?, canBeSaved: (Any?) -> Any?) : SaveableSource {
    private val real = SaveableStateRegistry(values) { canBeSaved(it) as Boolean }

    override fun registerEntry(key: String, producer: ValueProducer) =
        RegistryEntry(real.registerProvider(key, producer))

    override fun canSave(value: Any) = real.canBeSaved(value)

    override fun saveAll() = real.performSave()

    override fun restore(key: String) = real.consumeRestored(key)
}

/** An unidentified value the constructor reads and drops. */
class SaverPolicy

object SaveableDefaults {
    @JvmField
    val POLICY = SaverPolicy()
}

/** The empty ScatterSet, read and dropped. */
object SlotSets {
    @JvmField
    val EMPTY = SlotSet()
}

/** ScopedSaveableStore's DisposableEffect (kind 17): a composed key is not tracked, a key that leaves is. */
class BiArgLambda(private val store: ScopedSaveableStore, private val key: Any, kind: Byte) : BooleanCallback {
    override fun invoke(scope: Any?): Any {
        store.trackedKeys.remove(key)
        return (scope as DisposableEffectScope).onDispose { store.trackedKeys.add(key) }
    }
}

/** ScopedSaveableStore.provideContent's restart lambda (kind 8). */
class QuadArgLambda(
    private val store: ScopedSaveableStore, private val key: Any, private val content: ComposableContent,
    private val changed: Int, kind: Byte,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        store.provideContent(key, content, composer as UiComposer, Numbers.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** SaveableStateHolderImpl.SaveableStateProvider: while the key is composed its content gets a registry restored
 *  from the key's saved states; when it leaves, what the registry saves is kept for the key. */
@Composable
fun provideEntry(key: Any, content: @Composable () -> Unit, cleaner: EntryCleaner) {
    ReusableContent(key) {
        val registry = remember {
            SaveableStateRegistry(cleaner.savedStates[key]) { cleaner.parent?.canBeSaved(it) ?: true }
        }
        CompositionLocalProvider(LocalSaveableStateRegistry provides registry, content = content)
        DisposableEffect(Unit) {
            require(key !in cleaner.providers) { "Key $key was used multiple times " }
            cleaner.savedStates -= key
            cleaner.providers[key] = registry
            onDispose {
                if (cleaner.providers.remove(key) === registry) {
                    val saved = registry.performSave()
                    if (saved.isEmpty()) cleaner.savedStates -= key else cleaner.savedStates[key] = saved
                }
            }
        }
    }
}
