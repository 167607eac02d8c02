// Stand-in for the two list factories (s_2) that ktor's parseHeaderValue gives to lazy(), under R8 names.
package K4

import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam

object s_2 {
    @JvmField
    val n: () -> Any? = { ArrayList<HeaderValue>() }

    @JvmField
    val o: () -> Any? = { ArrayList<HeaderValueParam>() }
}
