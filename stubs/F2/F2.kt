// Stand-in for logback-core spi.PropertyContainer (f) and spi.ScanException (h_2) under R8 names.
package F2

interface f {
    fun getProperty(key: String): String?
}

class h_2(message: String) : Exception(message)
