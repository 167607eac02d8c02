// Stands in for androidx.sqlite's framework pieces: i_2 = SupportSQLiteStatement, g_2 = FrameworkSQLiteOpenHelper.
package H1

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import room.RoomOpenDelegate

interface i_2 {
    fun T(value: Long, index: Int)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String)

    fun bindNull(index: Int)

    fun c(): Int

    fun a(): Long
}

class Statement(private val s: SQLiteStatement) : i_2 {
    override fun T(value: Long, index: Int) = s.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = s.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = s.bindString(index, value)
    override fun bindNull(index: Int) = s.bindNull(index)
    override fun c(): Int = s.executeUpdateDelete()
    override fun a(): Long = s.executeInsert()
}

// An open helper on Android's SQLite that hands creation and opening to Room's callback.
class g_2(
    context: Context,
    name: String?,
    private val callback: RoomOpenDelegate,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean,
) : sqlite.OpenHelper {
    /**
     * Both flags go unused, unlike androidx, which puts the file in noBackupFilesDir for
     * useNoBackupDirectory.
     */
    private val helper = object : SQLiteOpenHelper(context, name, null, callback.version) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)
        // Every upgrade throws, whereas androidx hands it to Room's callback to run migrations.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            error("A migration from $oldVersion to $newVersion was required but not found.")
        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(db)
    }

    override val writableDatabase: SQLiteDatabase get() = helper.writableDatabase
}
