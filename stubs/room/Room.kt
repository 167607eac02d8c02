// Stands in for Room's RoomDatabase, DatabaseConfiguration, InvalidationTracker and RoomOpenHelper (RoomOpenDelegate).
package room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.profile.compat.CompatHelper
import compat.CreateCallback

abstract class RoomDatabase : B1.s_2() {
    abstract fun createInvalidationTracker(): InvalidationTracker

    abstract fun createOpenHelper(config: DatabaseConfiguration): sqlite.OpenHelper

    abstract fun createAutoMigrations(autoMigrationSpecs: java.util.LinkedHashMap<*, *>): List<*>

    abstract fun getRequiredAutoMigrationSpecs(): Set<*>

    abstract fun getRequiredTypeConverters(): Map<*, *>

    // What the Room builder does: the database opens through the helper its generated code creates.
    fun init(config: DatabaseConfiguration) {
        // Room's own init also checks auto-migrations and type converters; this one only creates
        // the open helper.
        openHelper = createOpenHelper(config)
    }
}

// The open-helper factory defaults to CompatHelper, the framework SQLite factory.
class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val sqliteOpenHelperFactory: G1.b_2 = CompatHelper(),
)

class InvalidationTracker(database: B1.s_2, shadowTables: Map<*, *>, viewTables: Map<*, *>, vararg tableNames: String)

class RoomOpenDelegate(
    config: DatabaseConfiguration,
    private val delegate: CreateCallback,
    private val identityHash: String,
    private val legacyHash: String,
) {
    val version: Int get() = delegate.version

    fun onCreate(db: SQLiteDatabase) {
        delegate.createAllTables(db)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", arrayOf<Any>(42, identityHash))
    }

    fun onOpen(db: SQLiteDatabase) {
        // A database without room_master_table makes this query throw here, where Room validates
        // the schema instead.
        val hash = db.rawQuery("SELECT identity_hash FROM room_master_table", null).use { if (it.moveToFirst()) it.getString(0) else null }
        check(hash == identityHash || hash == legacyHash) {
            "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number."
        }
    }
}
