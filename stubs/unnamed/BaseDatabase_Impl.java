/*
 * Each DAO getter returns null and clearAllTables does nothing, unlike Room's generated database,
 * which returns DAO instances and empties its tables.
 */
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.RawWorkInfoDao;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkNameDao;
import androidx.work.impl.model.WorkProgressDao;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTagDao;

/** Stands in for the Room-generated database the bootstrap loads by name: no tables, so no DAOs. */
public final class BaseDatabase_Impl extends BaseDatabase {
    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this);
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    public WorkSpecDao workSpecDao() {
        return null;
    }

    @Override
    public DependencyDao dependencyDao() {
        return null;
    }

    @Override
    public WorkTagDao workTagDao() {
        return null;
    }

    @Override
    public SystemIdInfoDao systemIdInfoDao() {
        return null;
    }

    @Override
    public WorkNameDao workNameDao() {
        return null;
    }

    @Override
    public WorkProgressDao workProgressDao() {
        return null;
    }

    @Override
    public PreferenceDao preferenceDao() {
        return null;
    }

    @Override
    public RawWorkInfoDao rawWorkInfoDao() {
        return null;
    }
}
