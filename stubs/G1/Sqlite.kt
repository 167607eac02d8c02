// Stands in for androidx.sqlite: a_2 = SupportSQLiteOpenHelper.Configuration, b_2 = its Factory, c_2 = SupportSQLiteOpenHelper.
package G1

typealias a_2 = sqlite.OpenHelperConfig

typealias c_2 = sqlite.OpenHelper

interface b_2 {
    fun b(config: a_2): c_2

    fun create(config: a_2): c_2 = b(config)
}
