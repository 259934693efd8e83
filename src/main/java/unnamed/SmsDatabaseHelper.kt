package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** queue.db: every wallet SMS read on this phone, "pending" until the server has kept it, then "sent". */
class SmsDatabaseHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // The same SMS read twice (broadcast and inbox scan) is one row.
        db.execSQL(
            "CREATE TABLE sms (id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT NOT NULL, body TEXT NOT NULL, " +
                "timestamp INTEGER NOT NULL, provider TEXT, direction TEXT, amount TEXT, status TEXT NOT NULL DEFAULT 'pending', " +
                "UNIQUE(sender, timestamp, body))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The queue can be rebuilt from the inbox by a scan, so an old layout is dropped.
        db.execSQL("DROP TABLE IF EXISTS sms")
        onCreate(db)
    }
}
