// Stand-in for org.slf4j.spi.MDCAdapter under its R8 name: a() = getCopyOfContextMap.
package h6

interface a_2 {
    fun a(): Map<*, *>?
}
