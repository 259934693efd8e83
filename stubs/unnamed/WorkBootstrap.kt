// Stands in for WorkManager's and Room's internal bootstrap types that AppBootstrap.buildDatabase inlines
// (createWorkManager, Room.databaseBuilder(...).build()): they are internal or restricted, so these are plain
// holders with the called members, and the coroutine parts hand on to kotlinx.coroutines. See also BaseDatabase.
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.util.Log
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.RoomOpenDelegateMarker
import androidx.work.impl.WorkDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.TreeMap
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/** androidx.work.Configuration: the executor work runs on, and the clock. */
class DatabaseConfig(@JvmField val executor: Executor, @JvmField val clock: Any?)

/** Five slots: WorkManagerTaskExecutor (serial executor, dispatcher, scope, main Handler, main executor) or Trackers. */
class Holder {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
}

/** The task executor's main-thread executor: posts to the Handler in the fourth slot. */
class MainThreadExecutor(private val holder: Holder, kind: Byte) : Executor {
    override fun execute(command: Runnable) {
        (holder.fourth as Handler).post(command)
    }
}

/** WorkManager's SerialExecutorImpl: runs its tasks one after another on the executor. */
open class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized override fun execute(command: Runnable) {
        tasks.add(Runnable {
            try {
                command.run()
            } finally {
                scheduleNext()
            }
        })
        if (active == null) scheduleNext()
    }

    @Synchronized private fun scheduleNext() {
        active = tasks.removeFirstOrNull()?.also(executor::execute)
    }
}

/** Room's TransactionExecutor, the same serial queue. */
class SerialTransactionExecutor(executor: Executor) : SerialExecutor(executor)

/** A CoroutineContext; combine is plus. */
open class CoroutineCtx(@JvmField val real: CoroutineContext) {
    fun combine(other: CoroutineCtx) = CoroutineCtx(real + other.real)
}

class Dispatcher(real: CoroutineDispatcher) : CoroutineCtx(real)

object ExecutorDispatchers {
    @JvmStatic fun from(executor: Executor) = Dispatcher(executor.asCoroutineDispatcher())
}

object Jobs {
    @JvmStatic fun supervisor() = CoroutineCtx(SupervisorJob())
}

object Contexts {
    @JvmStatic fun plus(a: CoroutineCtx, b: CoroutineCtx) = a.combine(b)
}

/** CoroutineScope(context), whose context the code reads as a field. */
class ContextScope(@JvmField val coroutineContext: CoroutineCtx)

object Scopes {
    @JvmStatic fun create(context: CoroutineCtx) = ContextScope(CoroutineCtx(CoroutineScope(context.real).coroutineContext))
}

/** kotlin.reflect.KClass as Room keeps the database class. */
class ClassRef(@JvmField val real: KClass<*>) {
    fun isInstance(value: Any?) = real.isInstance(value)

    fun getQualifiedName() = real.qualifiedName
}

object ClassMapping {
    @JvmStatic fun toJavaClass(ref: ClassRef): Class<*> = ref.real.java
}

/** Room's Migration; the code reads its versions as bytes. */
open class SchemaMigration(start: Int, end: Int) {
    @JvmField val startVersion = start.toByte()
    @JvmField val endVersion = end.toByte()
}

/** WorkManager's migrations that need a context: RescheduleMigration(from, to) and WorkMigration9To10. */
class ContextMigration(context: Context, start: Int, end: Int) : SchemaMigration(start, end) {
    constructor(context: Context) : this(context, 9, 10)
}

object WorkMigrations {
    @JvmField val MIGRATION_1_2 = SchemaMigration(1, 2)
    @JvmField val MIGRATION_3_4 = SchemaMigration(3, 4)
    @JvmField val MIGRATION_4_5 = SchemaMigration(4, 5)
    @JvmField val MIGRATION_6_7 = SchemaMigration(6, 7)
    @JvmField val MIGRATION_7_8 = SchemaMigration(7, 8)
    @JvmField val MIGRATION_8_9 = SchemaMigration(8, 9)
    @JvmField val MIGRATION_11_12 = SchemaMigration(11, 12)
    @JvmField val MIGRATION_12_13 = SchemaMigration(12, 13)
    @JvmField val MIGRATION_15_16 = SchemaMigration(15, 16)
    @JvmField val MIGRATION_16_17 = SchemaMigration(16, 17)
}

/** Room's MigrationContainer: migrations by start, then end version. */
class MigrationContainer {
    @JvmField val migrations = LinkedHashMap<Int, MutableMap<Int, SchemaMigration>>()

    fun addMigration(migration: SchemaMigration) {
        migrations.getOrPut(migration.startVersion.toInt()) { TreeMap() }[migration.endVersion.toInt()] = migration
    }
}

/** SupportSQLiteOpenHelper.Factory: the default one, and WorkDatabase's no-backup-directory one. */
interface OpenHelperFactory

class DefaultOpenHelperFactory(kind: Byte) : OpenHelperFactory

class ContextBoundFactory(context: Context, kind: Byte) : OpenHelperFactory

/** WorkManager's CleanupCallback. */
class PruneCallback

object DefaultExecutors {
    @JvmField val IO: Executor = ArchTaskExecutor.getIOThreadExecutor()
}

enum class JournalMode { TRUNCATE, WRITE_AHEAD_LOGGING }

/**
 * RoomDatabase.Builder with Room's defaults. The real builder is given WorkDatabase, whose generated
 * WorkDatabase_Impl is not this stand-in's database; it names BaseDatabase, whose "_Impl" is BaseDatabase_Impl.
 */
class RoomBuilder(@JvmField val context: Context, @JvmField val name: String?) {
    @JvmField var allowMainThreadQueries = false
    @JvmField var openHelperFactory: OpenHelperFactory? = null
    @JvmField var queryExecutor: Executor? = null
    @JvmField var transactionExecutor: Executor? = null
    @JvmField val callbacks = ArrayList<Any?>()
    @JvmField var requireMigration = true
    @JvmField var allowDestructiveMigrationOnDowngrade = false
    @JvmField var allowDestructiveMigrationForAllTables = false
    @JvmField val migrationStartAndEndVersions = LinkedHashSet<Int>()
    @JvmField val migrationsNotRequiredFrom: Set<Int> = HashSet()
    @JvmField val migrationContainer = MigrationContainer()
    @JvmField val typeConverters = ArrayList<Any?>()
    @JvmField val autoMigrationSpecs = ArrayList<Any?>()
    @JvmField val databaseClass = ClassRef(BaseDatabase::class)

    fun addMigration(migration: SchemaMigration) {
        migrationStartAndEndVersions += migration.startVersion.toInt()
        migrationStartAndEndVersions += migration.endVersion.toInt()
        migrationContainer.addMigration(migration)
    }
}

/** Room's DatabaseConfiguration; only the values read back are kept. */
class RoomSetup(
    context: Context, name: String?, factory: OpenHelperFactory, @JvmField val migrationContainer: MigrationContainer,
    @JvmField val callbacks: List<Any?>, allowMainThreadQueries: Boolean, journalMode: JournalMode,
    @JvmField val queryExecutor: Executor, @JvmField val transactionExecutor: Executor, invalidationServiceIntent: Any?,
    requireMigration: Boolean, allowDestructiveMigrationOnDowngrade: Boolean, migrationsNotRequiredFrom: Set<Int>,
    copyFromAssetPath: String?, copyFromFile: Any?, copyFromInputStream: Any?, @JvmField val typeConverters: List<Any?>,
    @JvmField val autoMigrationSpecs: List<Any?>, allowDestructiveMigrationForAllTables: Boolean, driver: Any?,
    queryCoroutineContext: Any?,
)

/** RoomOpenDelegate of a generated database. */
class OpenDelegate : RoomOpenDelegateMarker

/** kotlin.NotImplementedError. */
class MissingImplementationError : Error()

/** SupportSQLiteOpenHelper and Room's wrappers of it. */
interface OpenHelper

open class PrepackagedOpenHelper : OpenHelper

open class AutoClosingOpenHelper : OpenHelper

interface DelegatingOpenHelper {
    fun getDelegate(): OpenHelper
}

/** RoomConnectionManager; the stand-in opens no SQLite helper, so there is none to find. */
class ConnectionManager(setup: RoomSetup, openDelegate: Any) {
    fun getOpenHelper(): OpenHelper? = null
}

/** WorkManager's constraint trackers: kind 0 battery charging, 1 battery not low, 2 storage not low. */
class StateTracker(context: Context, taskExecutor: Holder, @JvmField val kind: Byte)

class NetworkStateTracker(context: Context, taskExecutor: Holder)

object NetworkTrackerTags {
    @JvmField val TAG = "WM-NetworkStateTracker"
}

/** WorkManager's Processor. */
class WorkProcessor(context: Context, config: DatabaseConfig, taskExecutor: Holder, database: WorkDatabase)

object SchedulerConfig {
    @JvmField var minApiLevel = 23
}

object JobSchedulerTags {
    @JvmField val TAG = "WM-SystemJobScheduler"
}

/** SystemJobScheduler. */
class JobSchedulerBackend(context: Context, database: WorkDatabase, config: DatabaseConfig)

/** GreedyScheduler, and the WorkLauncher it starts work with. */
class InProcessScheduler(
    context: Context, config: DatabaseConfig, trackers: Holder, processor: WorkProcessor, launcher: WorkLauncher,
    taskExecutor: Holder,
)

class WorkLauncher(processor: WorkProcessor, taskExecutor: Holder)

/** PackageManagerHelper.setComponentEnabled. */
object ComponentToggler {
    @JvmField val TAG = "WM-PackageManagerHelper"

    @JvmStatic fun setComponentEnabled(manager: PackageManager, component: ComponentName, enabled: Boolean, flags: ComponentFlags) {
        manager.setComponentEnabledSetting(component, if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
    }
}

class ComponentFlags {
    companion object {
        @JvmField val DEFAULT = ComponentFlags()
    }
}

/** androidx.work.Logger. */
class WorkLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic fun get() = instance
    }
}

/** WorkManagerImpl: the service graph buildDatabase returns. */
class ServiceGraph(
    @JvmField val context: Context, @JvmField val config: DatabaseConfig, @JvmField val taskExecutor: Holder,
    @JvmField val database: WorkDatabase, @JvmField val schedulers: List<Any?>, @JvmField val processor: WorkProcessor,
    @JvmField val trackers: Holder,
)

/** Kotlin's buildList builder under the name of the scheduler list. */
class ItemList : ListBuilder()
