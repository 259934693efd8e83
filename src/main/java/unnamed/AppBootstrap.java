/*
 * Builds the app's background-work stack and handles its alert notifications. buildDatabase fills
 * a holder with main-thread and serial executors, creates the generated Room database class by
 * reflection, and checks migrations, auto-migration specs and type converters against the builder
 * settings. It then builds constraint trackers, a work processor and two schedulers into a
 * ServiceGraph. showNotification passes an alert through checks kept in shared preferences
 * (enabled switch, dismissed revisions, seen keys, per-type switches), then picks channel, text
 * and tap target and posts it. dismissAlerts records dismissals in the same preferences and
 * cancels the notification posted under the hash of the alert id, and createHandshake turns an
 * SSLSession into an OkHttp Handshake.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.dravovio.app.MainActivity;
import com.dravovio.app.R;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;

/**
 * Has only static members and is abstract, so it is never instantiated directly.
 */
public abstract class AppBootstrap {
    public static final Kind ZERO_KIND = new Kind((byte) 0);
    public static final Kind ONE_KIND = new Kind((byte) 1);

    // Creates the work database, the constraint trackers, the processor and the schedulers.
    public static final ServiceGraph buildDatabase(Context context, DatabaseConfig config) {
        try {
            context.getClass();
            Executor executor = config.executor;
            // The taskExecutor holder collects the shared execution pieces. fourth is a
            // main-looper Handler, fifth is an executor built on the holder, first is the serial
            // executor over config.executor, second is a dispatcher over that executor, and third
            // is a scope on that dispatcher. The trackers, processor and in-process scheduler
            // built below all receive this holder.
            Holder taskExecutor = new Holder();
            Looper mainLooper = Looper.getMainLooper();
            taskExecutor.fourth = new Handler(mainLooper);
            taskExecutor.fifth = new MainThreadExecutor(taskExecutor, (byte) 1);
            SerialExecutor serialExecutor = new SerialExecutor(executor);
            taskExecutor.first = serialExecutor;
            Dispatcher dispatcher = ExecutorDispatchers.from(serialExecutor);
            taskExecutor.second = dispatcher;
            ExecutorDispatchers.from(new SerialExecutor(executor));
            taskExecutor.third = Scopes.create(dispatcher);
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            // The serial executor is read back from the holder so that the database queries run on
            // the same executor the work tasks use.
            SerialExecutor backgroundExecutor = (SerialExecutor) taskExecutor.first;
            backgroundExecutor.getClass();
            Object clock = config.clock;
            RoomBuilder builder;
            // When the workmanager_test_configuration resource is true, the database gets a null
            // name and main-thread queries. Otherwise the file is named androidx.work.workdb and
            // opened through a ContextBoundFactory.
            if (context.getResources().getBoolean(R.bool.workmanager_test_configuration)) {
                builder = new RoomBuilder(applicationContext, null);
                builder.allowMainThreadQueries = true;
            } else {
                if (Texts.isBlank("androidx.work.workdb")) {
                    Checks.illegalArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    return null;
                }
                builder = new RoomBuilder(applicationContext, "androidx.work.workdb");
                builder.openHelperFactory = new ContextBoundFactory(applicationContext, (byte) 11);
            }
            builder.queryExecutor = backgroundExecutor;
            // PruneCallback is the first entry in the builder's callbacks list. RoomSetup and then
            // the database get that same list later.
            PruneCallback pruneCallback = new PruneCallback();
            ArrayList callbacks = builder.callbacks;
            callbacks.add(pruneCallback);
            // Call order here does not set the upgrade path. The container keys migrations by
            // start version and then by end version, as the lookup in the auto-migration loop
            // below shows.
            builder.addMigration(WorkMigrations.MIGRATION_1_2);
            builder.addMigration(new ContextMigration(applicationContext, 2, 3));
            builder.addMigration(WorkMigrations.MIGRATION_3_4);
            builder.addMigration(WorkMigrations.MIGRATION_4_5);
            builder.addMigration(new ContextMigration(applicationContext, 5, 6));
            builder.addMigration(WorkMigrations.MIGRATION_6_7);
            builder.addMigration(WorkMigrations.MIGRATION_7_8);
            builder.addMigration(WorkMigrations.MIGRATION_8_9);
            builder.addMigration(new ContextMigration(applicationContext));
            builder.addMigration(new ContextMigration(applicationContext, 10, 11));
            builder.addMigration(WorkMigrations.MIGRATION_11_12);
            builder.addMigration(WorkMigrations.MIGRATION_12_13);
            builder.addMigration(WorkMigrations.MIGRATION_15_16);
            builder.addMigration(WorkMigrations.MIGRATION_16_17);
            builder.addMigration(new ContextMigration(applicationContext, 21, 22));
            // With requireMigration false and both destructive flags set, Room may drop and
            // recreate tables when no migration path exists or when the version goes down, instead
            // of refusing to open.
            builder.requireMigration = false;
            builder.allowDestructiveMigrationOnDowngrade = true;
            builder.allowDestructiveMigrationForAllTables = true;
            Executor queryExecutor = builder.queryExecutor;
            // Neither executor set means DefaultExecutors.IO is used for both, and if only one is
            // set it is copied to the other. Here the query executor is already the serial
            // executor, so the transaction executor becomes that same executor.
            if (queryExecutor == null && builder.transactionExecutor == null) {
                builder.queryExecutor = builder.transactionExecutor = DefaultExecutors.IO;
            } else if (queryExecutor != null && builder.transactionExecutor == null) {
                builder.transactionExecutor = queryExecutor;
            } else if (queryExecutor == null) {
                builder.queryExecutor = builder.transactionExecutor;
            }
            LinkedHashSet migrationVersions = builder.migrationStartAndEndVersions;
            boolean empty = migrationVersions.isEmpty();
            Set notRequiredFrom = builder.migrationsNotRequiredFrom;
            // A version that appears both in a supplied migration and in migrationsNotRequiredFrom
            // is a contradiction, so the first such version stops the build. For example, a
            // migration from 5 to 6 with 6 marked as not required fails with start version 6.
            if (!empty) {
                Iterator iterator = migrationVersions.iterator();
                while (iterator.hasNext()) {
                    int version = ((Number) iterator.next()).intValue();
                    if (notRequiredFrom.contains(version)) {
                        Checks.badArgument(Concat.of("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: ",
                                version));
                        return null;
                    }
                }
            }
            OpenHelperFactory configuredFactory = builder.openHelperFactory;
            // Without a configured factory, a DefaultOpenHelperFactory is used, which is the case
            // in the test configuration.
            OpenHelperFactory factory = configuredFactory == null ? new DefaultOpenHelperFactory((byte) 13) : configuredFactory;
            boolean allowMainThreadQueries = builder.allowMainThreadQueries;
            Context builderContext = builder.context;
            // The activity service is looked up by its string name. If it is missing or not an
            // ActivityManager, the device is treated like a low-RAM one and gets TRUNCATE
            // journaling instead of write-ahead logging.
            Object systemService = builderContext.getSystemService("activity");
            ActivityManager manager;
            if (systemService instanceof ActivityManager) {
                manager = (ActivityManager) systemService;
            } else {
                manager = null;
            }
            JournalMode journalMode = manager != null && !manager.isLowRamDevice() ? JournalMode.WRITE_AHEAD_LOGGING : JournalMode.TRUNCATE;
            Executor finalQueryExecutor = builder.queryExecutor;
            // The builder's settings are copied into a RoomSetup. The remaining steps read
            // executors, callbacks, specs and converters from this setup, not from the builder.
            if (finalQueryExecutor != null) {
                Executor transactionExecutor = builder.transactionExecutor;
                if (transactionExecutor != null) {
                    boolean requireMigration = builder.requireMigration;
                    boolean allowOnDowngrade = builder.allowDestructiveMigrationOnDowngrade;
                    boolean allowForAllTables = builder.allowDestructiveMigrationForAllTables;
                    String databaseName = builder.name;
                    MigrationContainer migrationContainer = builder.migrationContainer;
                    ArrayList typeConverters = builder.typeConverters;
                    ArrayList autoMigrationSpecs = builder.autoMigrationSpecs;
                    RoomSetup setup = new RoomSetup(builderContext, databaseName, factory, migrationContainer, callbacks,
                            allowMainThreadQueries, journalMode, finalQueryExecutor, transactionExecutor, null,
                            requireMigration, allowOnDowngrade, notRequiredFrom, null, null, null, typeConverters,
                            autoMigrationSpecs, allowForAllTables, null, null);
                    // The generated class is found by name: take the canonical name, drop the
                    // package, turn dots into underscores, add _Impl, and load it from the same
                    // package. For a.b.Outer.Db in package a.b this gives a.b.Outer_Db_Impl, and a
                    // class with no package uses the bare name.
                    Class databaseClass = ClassMapping.toJavaClass(builder.databaseClass);
                    Package classPackage = databaseClass.getPackage();
                    String packageName;
                    if (classPackage == null || (packageName = classPackage.getName()) == null) {
                        packageName = "";
                    }
                    String canonicalName = databaseClass.getCanonicalName();
                    canonicalName.getClass();
                    String simpleName = (packageName.length() != 0 ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                            .replace('.', '_');
                    simpleName.getClass();
                    String implName = simpleName.concat("_Impl");
                    Object instance;
                    try {
                        Class<?> implClass = Class.forName(packageName.length() == 0 ? implName : packageName + "." + implName, true,
                                databaseClass.getClassLoader());
                        implClass.getClass();
                        // The no-argument constructor is called by reflection. A missing class, an
                        // inaccessible constructor or a failed instantiation is rethrown as a
                        // RuntimeException that names the database class.
                        instance = implClass.getDeclaredConstructor(null).newInstance(null);
                    } catch (ClassNotFoundException e) {
                        String message = "Cannot find implementation for " + databaseClass.getCanonicalName() + ". " + implName
                                + " does not exist. Is Room annotation processor correctly configured?";
                        throw new RuntimeException(message, e);
                    } catch (IllegalAccessException e) {
                        String message = "Cannot access the constructor " + databaseClass.getCanonicalName();
                        throw new RuntimeException(message, e);
                    } catch (InstantiationException e) {
                        String message = "Failed to create an instance of " + databaseClass.getCanonicalName();
                        throw new RuntimeException(message, e);
                    }
                    BaseDatabase roomDatabase = (BaseDatabase) instance;
                    roomDatabase.getClass();
                    roomDatabase.configured = true;
                    OpenDelegate openDelegate;
                    try {
                        // If the subclass has not implemented createOpenDelegate, it throws
                        // MissingImplementationError. The delegate is then left null, and a
                        // connection manager built from a dispatch function on the database is
                        // tried instead.
                        openDelegate = roomDatabase.createOpenDelegate();
                        openDelegate.getClass();
                    } catch (MissingImplementationError notImplemented) {
                        openDelegate = null;
                    }
                    if (openDelegate == null) {
                        DispatchFunction helperFactory = new DispatchFunction(roomDatabase, (byte) 15);
                        new ConnectionManager(setup, helperFactory);
                        throw null;
                    }
                    // The connection manager has to be set before createInvalidationTracker runs
                    // and before the helper lookups near the end. Those lookups stop with an
                    // uninitialized error if it is null.
                    roomDatabase.connectionManager = new ConnectionManager(setup, openDelegate);
                    roomDatabase.invalidationTracker = roomDatabase.createInvalidationTracker();
                    // Required auto-migration spec classes are matched against the specs in the
                    // setup. Each match is flagged in usedSpecs and stored in specs under its
                    // class, and a required class with no supplied instance fails the build.
                    LinkedHashMap specs = new LinkedHashMap<>();
                    Set requiredSpecs = roomDatabase.getRequiredAutoMigrationSpecs();
                    int size = requiredSpecs.size();
                    boolean[] usedSpecs = new boolean[size];
                    Iterator specIterator = requiredSpecs.iterator();
                    List providedSpecs;
                    while (true) {
                        boolean hasNext = specIterator.hasNext();
                        providedSpecs = setup.autoMigrationSpecs;
                        if (!hasNext) {
                            break;
                        }
                        ClassRef specClass = (ClassRef) specIterator.next();
                        // index walks from the last position down to 0, so the last matching
                        // instance wins. If nothing matches, the labelled block falls through and
                        // index becomes -1. With three supplied specs and a match at position 1,
                        // positions 2 and then 1 are tested, and index ends at 1.
                        int index = providedSpecs.size() - 1;
                        search: {
                            if (index >= 0) {
                                while (true) {
                                    int next = index - 1;
                                    if (specClass.isInstance(providedSpecs.get(index))) {
                                        usedSpecs[index] = true;
                                        break search;
                                    }
                                    if (next < 0) {
                                        break;
                                    }
                                    index = next;
                                }
                            }
                            index = -1;
                        }
                        if (index < 0) {
                            Require.fail("A required auto migration spec (", specClass.getQualifiedName(),
                                    ") is missing in the database configuration.");
                            return null;
                        }
                        specs.put(specClass, providedSpecs.get(index));
                    }
                    // Every supplied spec must have been claimed by a required class. A position
                    // that was never marked, or one at or past the number of required classes, is
                    // rejected as unexpected. For example, two required classes with three
                    // supplied specs fail at position 2.
                    int specIndex = providedSpecs.size() - 1;
                    if (specIndex >= 0) {
                        while (true) {
                            int next = specIndex - 1;
                            if (specIndex >= size || !usedSpecs[specIndex]) {
                                Checks.illegalArgument("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                return null;
                            }
                            if (next < 0) {
                                break;
                            }
                            specIndex = next;
                        }
                    }
                    // Auto migrations are only added where no manual migration covers the same versions.
                    for (SchemaMigration migration : (List<SchemaMigration>) roomDatabase.createAutoMigrations(specs)) {
                        byte startVersion = migration.startVersion;
                        byte endVersion = migration.endVersion;
                        MigrationContainer container = setup.migrationContainer;
                        LinkedHashMap migrationsByStart = (LinkedHashMap) container.migrations;
                        boolean containsKey;
                        // The container maps each start version to a map of end versions, and a
                        // missing inner map counts as empty. An auto migration from 13 to 14 is
                        // skipped only if the map for start 13 already has the key 14.
                        if (migrationsByStart.containsKey((int) startVersion)) {
                            Map targets = (Map) migrationsByStart.get((int) startVersion);
                            if (targets == null) {
                                targets = EmptyMapHolder.INSTANCE;
                            }
                            containsKey = targets.containsKey((int) endVersion);
                        } else {
                            containsKey = false;
                        }
                        if (!containsKey) {
                            container.addMigration(migration);
                        }
                    }
                    // Type converters are matched the same way as specs, but for each owner. Every
                    // converter class listed for an owning class is searched from the end of the
                    // supplied converters and registered in roomDatabase.typeConverters. A missing
                    // one fails with both the converter name and the owner name.
                    LinkedHashMap requiredConverters = roomDatabase.getRequiredTypeConverters();
                    boolean[] usedConverters = new boolean[requiredConverters.size()];
                    Iterator converterIterator = requiredConverters.entrySet().iterator();
                    List providedConverters;
                    while (true) {
                        boolean hasNext = converterIterator.hasNext();
                        providedConverters = setup.typeConverters;
                        if (!hasNext) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) converterIterator.next();
                        ClassRef owner = (ClassRef) entry.getKey();
                        for (ClassRef converterClass : (List<ClassRef>) entry.getValue()) {
                            int index = providedConverters.size() - 1;
                            lookup: {
                                if (index >= 0) {
                                    while (true) {
                                        int next = index - 1;
                                        if (converterClass.isInstance(providedConverters.get(index))) {
                                            usedConverters[index] = true;
                                            break lookup;
                                        }
                                        if (next < 0) {
                                            break;
                                        }
                                        index = next;
                                    }
                                }
                                index = -1;
                            }
                            if (index >= 0) {
                                Object converter = providedConverters.get(index);
                                converterClass.getClass();
                                converter.getClass();
                                roomDatabase.typeConverters.put(converterClass, converter);
                                continue;
                            }
                            Raise.illegalArgument("A required type converter (", converterClass.getQualifiedName(), ") for ", owner.getQualifiedName(),
                                    " is missing in the database configuration.");
                            return null;
                        }
                    }
                    // A supplied converter that no owner asked for is rejected, so the supplied
                    // list may hold only converters that some owner requires.
                    int converterIndex = providedConverters.size() - 1;
                    if (converterIndex >= 0) {
                        while (true) {
                            int next = converterIndex - 1;
                            if (!usedConverters[converterIndex]) {
                                String message = "Unexpected type converter " + providedConverters.get(converterIndex)
                                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                                throw new IllegalArgumentException(message);
                            }
                            if (next < 0) {
                                break;
                            }
                            converterIndex = next;
                        }
                    }
                    // The query executor is used as it is, while the transaction executor is
                    // wrapped in a SerialTransactionExecutor. The coroutine scope runs on the
                    // query executor's dispatcher with a supervisor job, so one failed child
                    // coroutine does not cancel the others.
                    roomDatabase.internalQueryExecutor = setup.queryExecutor;
                    Executor setupTransactionExecutor = setup.transactionExecutor;
                    roomDatabase.internalTransactionExecutor = new SerialTransactionExecutor(setupTransactionExecutor);
                    Executor internalQueryExecutor = roomDatabase.internalQueryExecutor;
                    if (internalQueryExecutor == null) {
                        KotlinChecks.uninitialized("internalQueryExecutor");
                        throw null;
                    }
                    CoroutineCtx scopeContext = (roomDatabase.coroutineScope = Scopes.create(Contexts.plus(ExecutorDispatchers.from(internalQueryExecutor), Jobs.supervisor()))).coroutineContext;
                    SerialTransactionExecutor internalTransactionExecutor = roomDatabase.internalTransactionExecutor;
                    if (internalTransactionExecutor == null) {
                        KotlinChecks.uninitialized("internalTransactionExecutor");
                        throw null;
                    }
                    scopeContext.combine(ExecutorDispatchers.from(internalTransactionExecutor));
                    // The database takes the same callbacks list, which still holds the
                    // PruneCallback added to the builder.
                    roomDatabase.callbacks = setup.callbacks;
                    ConnectionManager connectionManager = roomDatabase.connectionManager;
                    if (connectionManager == null) {
                        KotlinChecks.uninitialized("connectionManager");
                        throw null;
                    }
                    // Unwrap delegating helpers until a prepackaged one is found.
                    OpenHelper helper = connectionManager.getOpenHelper();
                    findPrepackaged: {
                        // The walk stops at the first helper of the wanted type. A null helper, or
                        // one that neither matches nor delegates, gives null.
                        if (helper != null) {
                            while (true) {
                                if (helper instanceof PrepackagedOpenHelper) {
                                    break findPrepackaged;
                                }
                                if (!(helper instanceof DelegatingOpenHelper)) {
                                    break;
                                }
                                helper = ((DelegatingOpenHelper) helper).getDelegate();
                            }
                        }
                        helper = null;
                    }
                    PrepackagedOpenHelper prepackagedHelper = (PrepackagedOpenHelper) helper;
                    ConnectionManager connectionManager2 = roomDatabase.connectionManager;
                    if (connectionManager2 == null) {
                        KotlinChecks.uninitialized("connectionManager");
                        throw null;
                    }
                    // Unwrap delegating helpers until an auto-closing one is found.
                    OpenHelper helper2 = connectionManager2.getOpenHelper();
                    findAutoClosing: {
                        if (helper2 != null) {
                            while (true) {
                                if (helper2 instanceof AutoClosingOpenHelper) {
                                    break findAutoClosing;
                                }
                                if (!(helper2 instanceof DelegatingOpenHelper)) {
                                    break;
                                }
                                helper2 = ((DelegatingOpenHelper) helper2).getDelegate();
                            }
                        }
                        helper2 = null;
                    }
                    AutoClosingOpenHelper autoClosingHelper = (AutoClosingOpenHelper) helper2;
                    // From here on the generated instance is used as a WorkDatabase, so the
                    // database class named on the builder has to produce a WorkDatabase subclass.
                    WorkDatabase database = (WorkDatabase) roomDatabase;
                    Context appContext = context.getApplicationContext();
                    appContext.getClass();
                    Context chargingContext = appContext.getApplicationContext();
                    // The three StateTrackers share the application context and the task-executor
                    // holder and differ only in their byte argument. The NetworkStateTracker is
                    // built only below API 28; on newer versions the fourth slot of the trackers
                    // bundle stays null.
                    StateTracker chargingTracker = new StateTracker(Objects.requireNonNull(chargingContext), taskExecutor, (byte) 0);
                    Context batteryContext = appContext.getApplicationContext();
                    batteryContext.getClass();
                    StateTracker batteryNotLowTracker = new StateTracker(batteryContext, taskExecutor, (byte) 1);
                    NetworkStateTracker legacyNetworkTracker;
                    if (Build.VERSION.SDK_INT < 28) {
                        Context networkContext = appContext.getApplicationContext();
                        networkContext.getClass();
                        String networkTag = NetworkTrackerTags.TAG;
                        legacyNetworkTracker = new NetworkStateTracker(networkContext, taskExecutor);
                    } else {
                        legacyNetworkTracker = null;
                    }
                    Context storageContext = appContext.getApplicationContext();
                    StateTracker storageNotLowTracker = new StateTracker(Objects.requireNonNull(storageContext), taskExecutor, (byte) 2);
                    Holder trackers = new Holder();
                    trackers.first = appContext;
                    trackers.second = chargingTracker;
                    trackers.third = batteryNotLowTracker;
                    trackers.fourth = legacyNetworkTracker;
                    trackers.fifth = storageNotLowTracker;
                    // The processor gets the task-executor holder and the database.
                    // InProcessScheduler gets the trackers bundle, this processor and a
                    // WorkLauncher over the same processor, so work it starts goes through this
                    // one processor.
                    WorkProcessor processor = new WorkProcessor(context.getApplicationContext(), config, taskExecutor, database);
                    int minApiLevel = SchedulerConfig.minApiLevel;
                    ItemList schedulers = Lists.newList();
                    String schedulerTag = JobSchedulerTags.TAG;
                    // SystemJobService is enabled in the package manager before the job scheduler
                    // joins the list, so the platform can run the jobs this scheduler submits. The
                    // list puts the job scheduler first and the in-process scheduler second.
                    JobSchedulerBackend jobScheduler = new JobSchedulerBackend(context, database, config);
                    String togglerTag = ComponentToggler.TAG;
                    PackageManager packageManager = context.getPackageManager();
                    packageManager.getClass();
                    ComponentToggler.setComponentEnabled(packageManager, new ComponentName(context, SystemJobService.class), true, ComponentFlags.DEFAULT);
                    WorkLogger.get().debug(JobSchedulerTags.TAG, "Created SystemJobScheduler and enabled SystemJobService");
                    schedulers.add(jobScheduler);
                    schedulers.add(new InProcessScheduler(context, config, trackers, processor, new WorkLauncher(processor, taskExecutor), taskExecutor));
                    ItemList schedulerList = Lists.build(schedulers);
                    return new ServiceGraph(context.getApplicationContext(), config, taskExecutor, database, schedulerList, processor, trackers);
                }
                Checks.illegalArgument("Required value was null.");
                return null;
            }
            Checks.illegalArgument("Required value was null.");
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions from reflection, such as those from getDeclaredConstructor, pass
            // through sneakyThrow unwrapped, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does nothing when alerts are turned off or the list is empty. For each dismissed alert, the
     * stored revision for its id becomes the larger of the stored and the dismissed revision, so a
     * stale dismissal never lowers it. Stored 3 with dismissed 2 keeps 3, and stored 1 with
     * dismissed 4 stores 4; a missing entry counts as 0.
     */
    public static void dismissAlerts(Context context, List seen) {
        seen.getClass();
        AppContainer appContainer = AppContainer.INSTANCE;
        if (AppContainer.getPreferences().isEnabled() && !seen.isEmpty()) {
            NotificationManagerWrapper notificationHelper = new NotificationManagerWrapper(context);
            for (DismissedAlert dismissedAlert : (List<DismissedAlert>) seen) {
                AppContainer appContainer2 = AppContainer.INSTANCE;
                // Preferences are fetched again for each alert, so each merge starts from what
                // getDismissedAlerts returns at that point, not from a copy taken before the loop.
                Preferences preferences = AppContainer.getPreferences();
                String alertId = dismissedAlert.id;
                int revision = dismissedAlert.revision;
                alertId.getClass();
                Map dismissedAlerts = preferences.getDismissedAlerts();
                LinkedHashMap linkedHashMap = new LinkedHashMap<>(dismissedAlerts);
                Integer num = (Integer) linkedHashMap.get(alertId);
                linkedHashMap.put(alertId, Math.max(num != null ? num.intValue() : 0, revision));
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.getClass();
                // The map is written back as one comma-joined dismissed_alerts string holding at
                // most its last 200 entries in insertion order. An existing id keeps its place and
                // a new id goes to the end, so the oldest ids are dropped first once there are
                // more than 200.
                editor.putString("dismissed_alerts",
                        ListUtils.joinToString(ListUtils.takeLast(200, ListUtils.toList((Iterable) linkedHashMap.entrySet())), ",", null, null, new DispatchFunction((byte) 7), 30));
                editor.apply();
                // The cancel uses a null tag and the hash of the alert id. showNotification posts
                // under that id unless a recent payment of the same amount made it reuse another
                // one.
                int hashCode = dismissedAlert.id.hashCode();
                notificationHelper.manager.cancel(null, hashCode);
            }
        }
    }

    /**
     * Builds an OkHttp Handshake from a finished SSL session. A null cipher suite or null protocol
     * is reported as an illegal state. A null-cipher suite (TLS_ or SSL_NULL_WITH_NULL_NULL) or
     * the protocol NONE is reported as an IO error, because SSLSession reports those values when
     * no handshake has completed.
     */
    public static Handshake createHandshake(SSLSession session) {
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
                String protocol = session.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        TlsVersion.Companion.getClass();
                        TlsVersion tlsVersion = TlsVersions.forJavaName(protocol);
                        List peerCertificates;
                        // An unverified peer gives an empty certificate list instead of an error,
                        // so sessions without peer certificates still produce a Handshake. The
                        // peer list is passed in through a ValueSupplier, while the local
                        // certificates are converted directly.
                        try {
                            peerCertificates = Certificates.toList(session.getPeerCertificates());
                        } catch (SSLPeerUnverifiedException e) {
                            peerCertificates = EmptyListHolder.INSTANCE;
                        }
                        return new Handshake(tlsVersion, suite, Certificates.toList(session.getLocalCertificates()), new ValueSupplier(peerCertificates, (byte) 19));
                    }
                    Raise.io("tlsVersion == NONE");
                    return null;
                }
                Checks.illegalState("tlsVersion == null");
                return null;
            }
            Raise.io("cipherSuite == ".concat(cipherSuite));
            return null;
        }
        Checks.illegalState("cipherSuite == null");
        return null;
    }

    /**
     * True only when the record's state flags contain FlagKeys.PRIMARY. getState is called again
     * on every check.
     */
    public static final boolean hasFlag(FlagRecord record) {
        RecordState state = record.getState();
        FlagKey key = FlagKeys.PRIMARY;
        return state.flags.contains(key);
    }

    /**
     * Passes an alert through a series of checks before posting: the global enable switch, the
     * dismissed revision, the already-seen key, the per-type setting and the notification
     * permission. last_alert_at is updated before most of these checks, so a suppressed alert
     * still moves that timestamp. Unknown types or kinds produce no notification.
     */
    public static void showNotification(Context context, Alert alert) {
        alert.getClass();
        JsonObject payload = alert.payload;
        String type = alert.type;
        int revision = alert.revision;
        String kind = alert.kind;
        String alertId = alert.id;
        AppContainer appContainer = AppContainer.INSTANCE;
        if (!AppContainer.getPreferences().isEnabled()) {
            return;
        }
        Object parsed;
        // createdAt must be an ISO-8601 instant for Instant.parse. A parse failure becomes a
        // Failure marker and leaves last_alert_at unchanged.
        try {
            parsed = Instant.parse(alert.createdAt).toEpochMilli();
        } catch (Throwable th) {
            parsed = new Failure(th);
        }
        Long l = (Long) (parsed instanceof Failure ? null : parsed);
        if (l != null) {
            long jLongValue = l;
            AppContainer appContainer2 = AppContainer.INSTANCE;
            // last_alert_at only moves forward, so an alert older than the stored time does not
            // lower it.
            if (jLongValue > AppContainer.getPreferences().prefs.getLong("last_alert_at", 0L)) {
                Preferences preferences = AppContainer.getPreferences();
                preferences.prefs.edit().putLong("last_alert_at", l.longValue()).apply();
            }
        }
        AppContainer appContainer3 = AppContainer.INSTANCE;
        Preferences preferences2 = AppContainer.getPreferences();
        alertId.getClass();
        Integer num = preferences2.getDismissedAlerts().get(alertId);
        // An alert is dropped when its revision is not newer than the dismissed revision. With 2
        // stored, revision 2 is dropped and revision 3 goes on. A missing entry counts as 0, so
        // any positive revision passes.
        if ((num != null ? num.intValue() : 0) >= revision) {
            return;
        }
        Preferences preferences3 = AppContainer.getPreferences();
        // seen_alerts is a comma-separated list of id:revision keys, such as the key for revision
        // 3 of an alert. Blank pieces left by splitting are dropped before the lookup.
        String seenKey = alertId + ":" + revision;
        SharedPreferences prefs = preferences3.prefs;
        String string = prefs.getString("seen_alerts", "");
        Iterable seenEntries = Texts.split(string == null ? "" : string, new char[]{','});
        ArrayList arrayList = new ArrayList();
        for (Object entry : seenEntries) {
            if (!Texts.isBlank((String) entry)) {
                arrayList.add(entry);
            }
        }
        // Each alert revision is shown at most once.
        if (arrayList.contains(seenKey)) {
            return;
        }
        // The new key goes after the last 199 old ones, so the list is capped at 200 keys. The key
        // is stored before the type and permission checks, so an alert stopped by a disabled
        // setting or a missing permission still counts as seen and is not shown again for that
        // revision.
        prefs.edit().putString("seen_alerts", ListUtils.joinToString(ListUtils.plus(ListUtils.takeLast(199, arrayList), seenKey), ",", null, null, null, 62)).apply();
        AppContainer appContainer4 = AppContainer.INSTANCE;
        AppContainer.ensureStarted();
        boolean enabled = false;
        // Each alert type maps to its own preference switch, and all of them default to true. Any
        // other type leaves enabled false, so the alert is not shown.
        switch (type) {
            case "report":
                enabled = AppContainer.getPreferences().prefs.getBoolean("notify_reports", true);
                break;
            case "received":
                enabled = AppContainer.getPreferences().prefs.getBoolean("notify_payments", true);
                break;
            case "send_back":
                enabled = AppContainer.getPreferences().prefs.getBoolean("notify_send_back", true);
                break;
            case "needs_ok":
                enabled = AppContainer.getPreferences().prefs.getBoolean("notify_needs_ok", true);
                break;
            default:
                break;
        }
        // A permission check result other than 0, the value of PackageManager.PERMISSION_GRANTED,
        // stops here.
        if (!enabled || Permissions.check(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        // The digit style comes from the use_bangla_digits resource flag and follows the resource
        // configuration, not a stored preference.
        boolean banglaDigits = context.getResources().getBoolean(R.bool.use_bangla_digits);
        // A missing or blank customer falls back to the alert_someone string. A missing or
        // unparseable amount becomes an empty string in the message templates.
        String stringValue = getStringValue(alert, "customer");
        if (stringValue == null) {
            stringValue = context.getString(R.string.alert_someone);
            stringValue.getClass();
        }
        String formattedAmount = getFormattedAmount(alert, banglaDigits, "amount");
        if (formattedAmount == null) {
            formattedAmount = "";
        }
        // The default notification id is the hash of the alert id, so a later revision of the same
        // alert replaces the earlier notification.
        int notificationId = alertId.hashCode();
        Message message;
        // The kind picks the channel and the text. Review and late payments share alerts_needs_ok,
        // refunds and duplicates share alerts_send_back, and an unrecognised kind returns without
        // posting.
        switch (kind) {
            case "dispute.customer_replied":
                message = new Message("alerts_report", context.getString(R.string.alert_report_reply_title), context.getString(R.string.alert_report_reply_body));
                break;
            case "dispute.opened":
                message = new Message("alerts_report", context.getString(R.string.alert_report_title), context.getString(R.string.alert_report_body, stringValue, formattedAmount));
                break;
            case "payment.needs_review":
                message = new Message("alerts_needs_ok", context.getString(R.string.alert_needs_ok_title), context.getString(R.string.alert_needs_ok_body, formattedAmount, stringValue));
                break;
            case "payment.late":
                message = new Message("alerts_needs_ok", context.getString(R.string.alert_late_title), context.getString(R.string.alert_late_body, formattedAmount, stringValue));
                break;
            case "payment.refund_due": {
                // The refund title prefers the refund_due amount and falls back to the general
                // amount.
                String refundAmount = getFormattedAmount(alert, banglaDigits, "refund_due");
                message = new Message("alerts_send_back", context.getString(R.string.alert_send_back_title, refundAmount != null ? refundAmount : formattedAmount), context.getString(R.string.alert_send_back_body, stringValue));
                break;
            }
            case "payment.received": {
                // The numeric amount comes from received, and falls back to amount when received
                // is absent or does not parse.
                JsonElement receivedValue = payload.get("received");
                Number number;
                if (receivedValue == null || (number = Numbers.parse(JsonValues.toNode(receivedValue).content())) == null) {
                    JsonElement amountValue = payload.get("amount");
                    if (amountValue != null) {
                        number = Numbers.parse(JsonValues.toNode(amountValue).content());
                    } else {
                        number = null;
                    }
                }
                // Reuse the notification id recorded for the same amount within the last 15 minutes.
                if (number != null) {
                    double dDoubleValue = number.doubleValue();
                    ConcurrentHashMap concurrentHashMap = RoundCache.recent;
                    // Amounts are keyed in hundredths, so 49.99 becomes 4999 and repeats of the
                    // same amount share a key. An id stored 900000 ms or more ago is ignored, and
                    // the hash of the new alert id is used instead.
                    long rounded = Math.round(dDoubleValue * 100.0);
                    ValuePair pair = RoundCache.recent.get(rounded);
                    Number recentId;
                    if (pair != null) {
                        int intValue = ((Number) pair.first).intValue();
                        long storedAt = ((Number) pair.second).longValue();
                        recentId = intValue;
                        if (System.currentTimeMillis() - storedAt >= 900000L) {
                            recentId = null;
                        }
                    } else {
                        recentId = null;
                    }
                    if (recentId != null) {
                        notificationId = recentId.intValue();
                    }
                    // The banner posted below is the one a later payment of this amount replaces.
                    concurrentHashMap.put(rounded, new ValuePair(notificationId, System.currentTimeMillis()));
                }
                // With a reference, the body uses the order template; otherwise it uses the plain
                // received template. The title prefers the received amount over amount.
                String reference = getStringValue(alert, "reference");
                String receivedAmount = getFormattedAmount(alert, banglaDigits, "received");
                String title = context.getString(R.string.alert_received_title, receivedAmount != null ? receivedAmount : formattedAmount);
                message = reference != null ? new Message("payments_banner", title, context.getString(R.string.alert_received_order, stringValue, reference)) : new Message("payments_banner", title, context.getString(R.string.alert_received_body, stringValue));
                break;
            }
            case "payment.duplicate":
                message = new Message("alerts_send_back", context.getString(R.string.alert_duplicate_title), context.getString(R.string.alert_duplicate_body, formattedAmount));
                break;
            default:
                return;
        }
        String channelId = (String) message.channelId;
        String title = (String) message.title;
        String body = (String) message.body;
        // The shop name is added only when more than one shop is stored and the payload names a
        // non-blank shop.
        String shop = getStringValue(alert, "shop");
        if (AppContainer.getPreferences().getShops().size() > 1 && shop != null && !Texts.isBlank(shop)) {
            body = context.getString(R.string.alert_in_shop, shop, body);
            body.getClass();
        }
        // Only report alerts may open an external link. A parse failure leaves uri null, and the
        // tap then opens the in-app target.
        Uri uri = null;
        if (type.equals("report")) {
            String url = alert.url;
            url.getClass();
            Object parsedUri;
            try {
                parsedUri = Uri.parse(url);
                parsedUri.getClass();
            } catch (Throwable th2) {
                parsedUri = new Failure(th2);
            }
            uri = (Uri) (parsedUri instanceof Failure ? null : parsedUri);
            if (uri != null) {
                String host;
                // Only open secure links with a host.
                if (!KotlinChecks.areEqual(uri.getScheme(), "https") || (host = uri.getHost()) == null || Texts.isBlank(host)) {
                    uri = null;
                }
            }
        }
        PendingIntent activity;
        if (uri != null) {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Every link intent uses request code 20. The flags combine
            // PendingIntent.FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE.
            activity = PendingIntent.getActivity(context, 20, intent, 201326592);
            activity.getClass();
        } else {
            OpenTarget destination;
            // Review and late payments open the review screen, and every other kind opens the
            // payments screen. 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a MainActivity
            // already on top receives the intent instead of a new copy being created.
            if (kind.equals("payment.needs_review") || kind.equals("payment.late")) {
                destination = OpenTarget.REVIEW;
            } else {
                destination = OpenTarget.PAYMENTS;
            }
            activity = PendingIntent.getActivity(context, destination.requestCode, new Intent(context, (Class<?>) MainActivity.class).setAction(destination.getAction()).addFlags(536870912), 201326592);
            activity.getClass();
        }
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, channelId);
        notificationBuilder.notification.icon = R.drawable.ic_notification;
        notificationBuilder.color = context.getColor(R.color.brand_lime);
        notificationBuilder.contentTitle = NotificationBuilder.limitText(title);
        // The body is used both as the collapsed text and as the expanded big-text style, each
        // shortened by limitText.
        notificationBuilder.contentText = NotificationBuilder.limitText(body);
        ExpandedTextStyle expandedTextStyle = new ExpandedTextStyle();
        expandedTextStyle.bigText = NotificationBuilder.limitText(body);
        notificationBuilder.setStyle(expandedTextStyle);
        notificationBuilder.contentIntent = activity;
        // 16 and 8 are the platform values of FLAG_AUTO_CANCEL and FLAG_ONLY_ALERT_ONCE, so a tap
        // dismisses the notification and an update under a reused id does not alert again.
        notificationBuilder.setFlag(16, true);
        notificationBuilder.setFlag(8, true);
        // Received payments get the status category, and every other kind gets reminder.
        notificationBuilder.category = kind.equals("payment.received") ? "status" : "reminder";
        Notification notification = notificationBuilder.build();
        notification.getClass();
        // Posting with the id of an earlier notification replaces it, which is how the reused
        // payment id merges repeated payments into one notification.
        new NotificationManagerWrapper(context).show(notificationId, notification);
    }

    /**
     * Returns null when the key is absent or its content does not parse as a number. Otherwise it
     * formats the amount with Bangla or default digits, as banglaDigits asks.
     */
    public static final String getFormattedAmount(Alert alert, boolean banglaDigits, String key) {
        JsonElement jsonValue = alert.payload.get(key);
        if (jsonValue == null) {
            return null;
        }
        Number number = Numbers.parse(JsonValues.toNode(jsonValue).content());
        if (number == null) {
            return null;
        }
        return Formats.formatAmount(number.doubleValue(), banglaDigits);
    }

    /**
     * An absent key, a JSON null and blank text all give null, so callers need only one null check
     * before using a fallback.
     */
    public static final String getStringValue(Alert alert, String key) {
        String content;
        JsonElement jsonValue = alert.payload.get(key);
        if (jsonValue != null) {
            ValueNode node = JsonValues.toNode(jsonValue);
            if (node instanceof NullValue) {
                content = null;
            } else {
                content = node.content();
            }
            if (content != null && !Texts.isBlank(content)) {
                return content;
            }
        }
        return null;
    }

    // Rethrows checked exceptions from the reflective instantiation without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked and the original throwable propagates
        // unchanged. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
