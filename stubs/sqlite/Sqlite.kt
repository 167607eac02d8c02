// Stands in for androidx.sqlite's SupportSQLiteOpenHelper and its Configuration (G1.c_2 and G1.a_2).
package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import room.RoomOpenDelegate

interface OpenHelper {
    val writableDatabase: SQLiteDatabase
}

class OpenHelperConfig(
    @JvmField val a: Context,
    @JvmField val b: String?,
    @JvmField val c: RoomOpenDelegate,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
)
