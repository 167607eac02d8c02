// Stands in for logback-core's StatusManager / StatusListener (one R8 name): [a] takes a status.
package k

fun interface o_2 {
    fun a(status: G2.c_2)
}
