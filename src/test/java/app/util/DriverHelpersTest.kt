/*
 * Pins exact outputs of the static helpers on the DriverHelpers companion, one test per group. The
 * groups are cookie header parsing, small numeric and text helpers, ByteBuffer copying and
 * slicing, serializer lookup, reflective instantiation, ${} expansion, a one-entry cache and a
 * supervisor context. Empty input and the exception types thrown on bad input are checked along
 * with normal results.
 */
package app.util

import app.util.DriverHelpers.Companion as H
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import io.ktor.util.reflect.typeInfo
import java.nio.ByteBuffer
import kotlinx.coroutines.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class DriverHelpersTest {
    private val module = R3.c_2()

    private fun json(ser: G5.a_2<*>, value: Any?) = Json.encodeToString(ser as KSerializer<Any?>, value)

    @Test
    fun headerItemsWithQuotedAndBareParameters() {
        val params = listOf(HeaderValueParam("path", "/x;y"), HeaderValueParam("secure", ""))
        // The semicolon inside the quotes stays in the value and the quotes are stripped. The bare
        // secure gets an empty value, and the comma starts the next item.
        assertEquals(listOf(HeaderValue("a=1", params), HeaderValue("b")), H.parseCookieHeader("a=1; path=\"/x;y\"; secure, b"))
        assertEquals(emptyList<HeaderValue>(), H.parseCookieHeader(""))
    }

    @Test
    fun numericAndTextHelpers() {
        // The range 1 to 6 sits inside the padding around ab, and the surrounding spaces are
        // trimmed.
        assertEquals("ab", H.subtrim(1, 6, "x  ab  y"))
        // Stepping from 0 toward 10 by 3 last lands on 9, and from 10 toward 0 by -3 on 1. With 5
        // already past 2 for a positive step, 2 comes back.
        assertEquals(listOf(9, 1, 2), listOf(H.alignToStep(0, 10, 3), H.alignToStep(10, 0, -3), H.alignToStep(5, 2, 3)))
        assertThrows(IllegalArgumentException::class.java) { H.alignToStep(0, 1, 0) }
        // Rounding is toward positive infinity, so -2.1 gives -2.
        assertEquals(listOf(3, -2), listOf(H.ceilToInt(2.1f), H.ceilToInt(-2.1f)))
        // Padding and upper case do not stop " TRUE " from parsing as true.
        assertTrue(H._parseBoolean(" TRUE ", false) && H._parseBoolean("yes", true))
        // Whitespace alone does not count as empty.
        assertTrue(H.isEmptyString(null) && H.isEmptyString("") && !H.isEmptyString(" "))
    }

    @Test
    fun copyFromReadOnlyBufferAndSlice() {
        val source = ByteBuffer.wrap(ByteArray(16) { it.toByte() })
        val dest = ByteBuffer.allocate(4)
        // Copying starts at source index 3 and fills dest from a read-only buffer. dest's position
        // advances by the 4 bytes written.
        H.copyBytes(source.asReadOnlyBuffer(), dest, 3)
        assertArrayEquals(byteArrayOf(3, 4, 5, 6), dest.array())
        assertEquals(4, dest.position())
        // The slice shares content with the source, so index 0 of the slice is source index 4.
        H.sliceBuffer(source, 4, 8).put(0, 99)
        assertEquals(99.toByte(), source.get(4))
    }

    @Test
    fun serializersForValuesAndTypes() {
        assertEquals("[\"a\",null]", json(H.serializerForValue(listOf("a", null), module), listOf("a", null)))
        assertEquals("{\"k\":[\"v\"]}", json(H.serializerForValue(mapOf("k" to setOf("v")), module), mapOf("k" to setOf("v"))))
        // Elements of different classes have no common serializer. The message ends with the class
        // names found.
        val mixed = assertThrows(IllegalStateException::class.java) { H.findCommonSerializer(listOf("a", 1), module) }
        assertTrue(mixed.message!!.endsWith("[kotlin.String, kotlin.Int]"))
        assertThrows(SerializationException::class.java) { H.serializerForValue(Thread(), module) }
        val list = H.serializerForType(U4.a_2(typeInfo<List<String>?>()), module)
        // The List type marked nullable yields a serializer that encodes null as the literal null.
        assertEquals("null", json(list, null))
        // The non-nullable String type yields a descriptor whose f() is false.
        assertFalse(H.serializerForType(U4.a_2(typeInfo<String>()), module).descriptor.f())
    }

    @Test
    fun loadInstanceChecksTypeAndWrapsFailures() {
        val ctx = object : b2.d_2 {}
        assertTrue(H.loadInstance("java.util.ArrayList", List::class.java, ctx) is ArrayList<*>)
        // StringBuilder loads but is not a List, so the type check fails with I2.h_2.
        assertThrows(I2.h_2::class.java) { H.loadInstance("java.lang.StringBuilder", List::class.java, ctx) }
        // A missing class is wrapped with a message naming it.
        val e = assertThrows(D4.a_2::class.java) { H.loadInstance("no.such.Type", Any::class.java, ctx) }
        assertEquals("Failed to instantiate type no.such.Type", e.message)
    }

    @Test
    fun evaluateExpressionReadsBothContainers() {
        val first = object : F2.f { override fun getProperty(key: String) = mapOf("host" to "a", "ref" to "\${only2}")[key] }
        val second = object : F2.f { override fun getProperty(key: String) = mapOf("host" to "b", "only2" to "z")[key] }
        // host comes from the first container, which wins over the second. port falls back to 80
        // after ":-". only2 is found only in the second container. ref expands to ${only2} and
        // then to z. An undefined none gets the _IS_UNDEFINED suffix.
        assertEquals("a:80/z/z/none_IS_UNDEFINED", H.evaluateExpression("\${host}:\${port:-80}/\${only2}/\${ref}/\${none}", first, second))
        val bad = assertThrows(IllegalArgumentException::class.java) { H.evaluateExpression("\${open", first, null) }
        // An unclosed ${ is reported as IllegalArgumentException with the parse error as its
        // cause.
        assertTrue(bad.cause is F2.h_2)
        val loop = object : F2.f { override fun getProperty(key: String) = "\${$key}" }
        // A property that refers to itself ends in IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { H.evaluateExpression("\${x}", loop, null) }
    }

    @Test
    fun oneEntryCacheIsSharedWhileInputsMatch() {
        val style = y0.C_2(14f, 400)
        val resolver = object : C0.d_2 {}
        fun density(d: Float) = object : J0.b_2 { override fun t() = d }
        assertEquals(style, H.getOrCreateCache(null, J0.j_2.Ltr, y0.C_2(), density(2f), resolver).b)
        val created = H.getOrCreateCache(null, J0.j_2.Ltr, style, density(2f), resolver)
        // The density objects are separate but their values are equal, and equal inputs return the
        // cached instance itself.
        assertSame(created, H.getOrCreateCache(null, J0.j_2.Ltr, style, density(2f), resolver))
        // Changing only the layout direction produces a new cache.
        assertNotSame(created, H.getOrCreateCache(created, J0.j_2.Rtl, style, density(2f), resolver))
    }

    @Test
    fun wrapFlowGivesASupervisorUnderTheParent() = runBlocking {
        val parent = Job()
        val context = H.wrapFlow(SupervisorJob(parent))
        val scope = CoroutineScope(context)
        // The failing child does not cancel the supervisor, and a later launch still completes.
        scope.launch { throw IllegalStateException("boom") }.join()
        assertTrue(context[Job]!!.isActive && scope.launch { }.also { it.join() }.isCompleted)
        parent.cancel()
        parent.join()
        // Cancelling the parent reaches the supervisor beneath it.
        assertTrue(context[Job]!!.isCancelled)
    }
}
