package app.util

import app.util.DriverHelpers.Companion as H
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import io.ktor.util.reflect.typeInfo
import java.nio.ByteBuffer
import java.nio.ReadOnlyBufferException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
        assertEquals(
            listOf(
                HeaderValue("a=1", listOf(HeaderValueParam("path", "/x;y"), HeaderValueParam("secure", ""))),
                HeaderValue("b", emptyList()),
            ),
            H.parseCookieHeader("a=1; path=\"/x;y\"; secure, b"),
        )
        assertEquals(emptyList<HeaderValue>(), H.parseCookieHeader(""))
        assertEquals(emptyList<HeaderValue>(), H.parseCookieHeader(null))
    }

    @Test
    fun numericAndTextHelpers() {
        assertEquals("ab", H.subtrim(1, 6, "x  ab  y"))
        assertEquals(9, H.alignToStep(0, 10, 3))
        assertEquals(1, H.alignToStep(10, 0, -3))
        assertEquals(2, H.alignToStep(5, 2, 3))
        assertThrows(IllegalArgumentException::class.java) { H.alignToStep(0, 1, 0) }
        assertEquals(3, H.ceilToInt(2.1f))
        assertEquals(-2, H.ceilToInt(-2.1f))
        assertTrue(H._parseBoolean(" TRUE ", false))
        assertTrue(H._parseBoolean("yes", true))
        assertFalse(H._parseBoolean(null, false))
        assertTrue(H.isEmptyString(null) && H.isEmptyString(""))
        assertFalse(H.isEmptyString(" "))
    }

    @Test
    fun copyFromReadOnlyBufferAndSlice() {
        val source = ByteBuffer.wrap(ByteArray(10) { it.toByte() }).asReadOnlyBuffer()
        val dest = ByteBuffer.allocate(4)
        H.copyBytes(source, dest, 3)
        assertArrayEquals(byteArrayOf(3, 4, 5, 6), dest.array())
        assertEquals(4, dest.position())
        assertEquals(0, source.position())

        val base = ByteBuffer.wrap(ByteArray(16) { it.toByte() })
        val slice = H.sliceBuffer(base, 4, 8)
        assertEquals(8, slice.capacity())
        assertEquals(4.toByte(), slice.get(0))
        slice.put(0, 99)
        assertEquals(99.toByte(), base.get(4))
        assertThrows(ReadOnlyBufferException::class.java) { H.sliceBuffer(source, 0, 2).put(0, 1) }
    }

    @Test
    fun serializersForValues() {
        assertEquals("[\"a\",null]", json(H.serializerForValue(listOf("a", null), module), listOf("a", null)))
        assertEquals("{\"k\":[\"v\"]}", json(H.serializerForValue(mapOf("k" to setOf("v")), module), mapOf("k" to setOf("v"))))
        assertEquals("kotlin.collections.LinkedHashSet", H.serializerForValue(setOf(1), module).descriptor.d())
        assertTrue(H.serializerForValue(null, module).descriptor.f())
        val mixed = assertThrows(IllegalStateException::class.java) { H.findCommonSerializer(listOf("a", 1), module) }
        assertTrue(mixed.message!!.endsWith("Selected serializers: [kotlin.String, kotlin.Int]"))
        assertEquals("kotlin.String", H.findCommonSerializer(emptyList<Any>(), module).descriptor.d())
        val missing = assertThrows(SerializationException::class.java) { H.serializerForValue(Thread(), module) }
        assertTrue(missing.message!!.startsWith("Serializer for class 'Thread' is not found."))
    }

    @Test
    fun serializerForTypeUsesArgumentsAndNullability() {
        val list = H.serializerForType(U4.a_2(typeInfo<List<String>?>()), module)
        assertTrue(list.descriptor.f())
        assertEquals("null", json(list, null))
        assertEquals("[\"x\"]", json(list, listOf("x")))
        val plain = H.serializerForType(U4.a_2(typeInfo<String>()), module)
        assertEquals("kotlin.String", plain.descriptor.d())
        assertFalse(plain.descriptor.f())
    }

    @Test
    fun loadInstanceChecksTypeAndWrapsFailures() {
        val ctx = object : b2.d_2 {}
        assertTrue(H.loadInstance("java.util.ArrayList", List::class.java, ctx) is ArrayList<*>)
        assertThrows(I2.h_2::class.java) { H.loadInstance("java.lang.StringBuilder", List::class.java, ctx) }
        val e = assertThrows(D4.a_2::class.java) { H.loadInstance("no.such.Type", Any::class.java, ctx) }
        assertEquals("Failed to instantiate type no.such.Type", e.message)
        assertTrue(e.cause is ClassNotFoundException)
    }

    @Test
    fun evaluateExpressionReadsBothContainers() {
        val first = object : F2.f { override fun getProperty(key: String) = mapOf("host" to "a", "ref" to "\${only2}")[key] }
        val second = object : F2.f { override fun getProperty(key: String) = mapOf("host" to "b", "only2" to "z")[key] }
        assertEquals("a:80/z/z/none_IS_UNDEFINED", H.evaluateExpression("\${host}:\${port:-80}/\${only2}/\${ref}/\${none}", first, second))
        val bad = assertThrows(IllegalArgumentException::class.java) { H.evaluateExpression("\${open", first, null) }
        assertEquals("Failed to parse input [\${open]", bad.message)
        assertTrue(bad.cause is F2.h_2)
        val loop = object : F2.f { override fun getProperty(key: String) = "\${$key}" }
        assertThrows(IllegalArgumentException::class.java) { H.evaluateExpression("\${x}", loop, null) }
    }

    @Test
    fun oneEntryCacheIsSharedWhileInputsMatch() {
        val style = y0.C_2()
        val resolver = object : C0.d_2 {}
        fun density(d: Float) = object : J0.b_2 { override fun t() = d }
        val created = H.getOrCreateCache(null, J0.j_2.Ltr, style, density(2f), resolver)
        assertEquals(14f, created.b.fontSize)
        assertSame(created, H.getOrCreateCache(null, J0.j_2.Ltr, style, density(2f), resolver))
        val rtl = H.getOrCreateCache(created, J0.j_2.Rtl, style, density(2f), resolver)
        assertNotSame(created, rtl)
        assertSame(rtl, A.b_2.h)
    }

    @Test
    fun wrapFlowGivesASupervisorUnderTheParentWithAQuietHandler() = runBlocking {
        val parent = Job()
        val context = H.wrapFlow(x5.o0_2(parent))
        val supervisor = context[Job]!!
        assertNotNull(context[CoroutineExceptionHandler])
        val scope = CoroutineScope(context)
        scope.launch { throw IllegalStateException("boom") }.join()
        val sibling = scope.launch { }
        sibling.join()
        assertTrue(sibling.isCompleted && !sibling.isCancelled && supervisor.isActive)
        parent.cancel()
        parent.join()
        assertTrue(supervisor.isCancelled)
    }
}
