// Stands in for Room's DBUtil.
package W1

import android.database.Cursor

object f {
    // The SELECT with its bound arguments.
    @JvmStatic fun p(db: B1.s_2, query: B1.v_2): Cursor = db.query(query)
}
