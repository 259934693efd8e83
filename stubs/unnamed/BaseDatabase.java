package unnamed;

import androidx.room.InvalidationTracker;
import androidx.work.impl.WorkDatabase;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Stands in for RoomDatabase's internal fields and generated hooks that WorkManager's bootstrap sets and calls. It
 * sits on the real WorkDatabase, so the bootstrap's cast to WorkDatabase holds. No auto migrations, specs or type
 * converters are required.
 */
public abstract class BaseDatabase extends WorkDatabase {
    public boolean configured;
    public ConnectionManager connectionManager;
    public InvalidationTracker invalidationTracker;
    public final Map<Object, Object> typeConverters = new LinkedHashMap<>();
    public Executor internalQueryExecutor;
    public SerialTransactionExecutor internalTransactionExecutor;
    public ContextScope coroutineScope;
    public List callbacks;

    @Override
    public abstract InvalidationTracker createInvalidationTracker();

    @Override
    public OpenDelegate createOpenDelegate() {
        return new OpenDelegate();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    @Override
    public List createAutoMigrations(Map specs) {
        return Collections.emptyList();
    }

    @Override
    public LinkedHashMap getRequiredTypeConverters() {
        return new LinkedHashMap();
    }
}
