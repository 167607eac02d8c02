// Stands in for io.ktor.http.ContentType and ktor's ContentTypeMatcher under R8 names; hands on to ktor.
package K4

import io.ktor.http.ContentType

/** ContentType: [j] is match(pattern). */
class f(@JvmField val value: ContentType) {
    fun j(pattern: f): Boolean = value.match(pattern.value)
}

/** ContentTypeMatcher: [b] is contains(contentType). */
interface g_2 {
    fun b(contentType: f): Boolean
}
