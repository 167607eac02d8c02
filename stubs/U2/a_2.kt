// Stands in for merged static helpers: Compose's viewModel and painterResource, Room's CursorUtil.
package U2

import android.database.Cursor

object a_2 {
    // Compose: viewModel(modelClass, owner, factory, extras) from the owner's store.
    @JvmStatic fun p(modelClass: Class<*>, owner: androidx.lifecycle.Z_2, factory: androidx.lifecycle.V_2?, extras: v1.b_2, composer: F.r_2): androidx.lifecycle.T_2 =
        app.core.TaggedHolder(owner.e(), factory, extras).get(n5.d_2(modelClass))

    // Compose: painterResource(id).
    @JvmStatic fun m(id: Int, composer: F.r_2): d0.b_2 = d0.b_2(id)

    // getColumnIndexOrThrow; a name Room quoted with backticks counts too.
    @JvmStatic fun k(c: Cursor, name: String): Int {
        val index = c.getColumnIndex(name).takeIf { it >= 0 } ?: c.getColumnIndex("`$name`")
        require(index >= 0) { "column '$name' does not exist. Available columns: ${c.columnNames.contentToString()}" }
        return index
    }
}
