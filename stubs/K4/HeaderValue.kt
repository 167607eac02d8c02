// Stand-in for ktor's HeaderValue (j_2) and HeaderValueParam (k_2) under R8 names, plus the two list factories (s_2)
// that parseHeaderValue gives to lazy(); hands on to ktor's own classes.
package K4

typealias j_2 = io.ktor.http.HeaderValue

typealias k_2 = io.ktor.http.HeaderValueParam

object s_2 {
    @JvmField
    val n: () -> Any? = { ArrayList<j_2>() }

    @JvmField
    val o: () -> Any? = { ArrayList<k_2>() }
}
