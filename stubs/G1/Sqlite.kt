// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Factory (b_2) under an R8 name.
package G1

import sqlite.OpenHelper
import sqlite.OpenHelperConfig

interface b_2 {
    fun b(config: OpenHelperConfig): OpenHelper

    fun create(config: OpenHelperConfig): OpenHelper = b(config)
}
