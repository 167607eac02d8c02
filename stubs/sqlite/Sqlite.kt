// Stands in for androidx.sqlite's SupportSQLiteOpenHelper and its Configuration.
package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import room.RoomOpenDelegate

interface OpenHelper {
    /**
     * A platform SQLiteDatabase, unlike androidx's SupportSQLiteDatabase.
     */
    val writableDatabase: SQLiteDatabase
}

class OpenHelperConfig(
    @JvmField val a: Context,
    @JvmField val b: String?,
    @JvmField val c: RoomOpenDelegate,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
)
