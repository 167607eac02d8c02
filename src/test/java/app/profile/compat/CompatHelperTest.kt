/*
 * Exercises CompatHelper's static helpers and instance methods: rule lookup in a newline-separated
 * table, piecewise interpolation, ALPN protocol names, typeface choice by weight and style, hex
 * and byte strings, parcel and package lookups, and profile installer logging.
 */
package app.profile.compat

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.BadParcelableException
import android.os.Bundle
import android.util.Log
import app.profile.compat.CompatHelper.Companion.toByteString
import java.io.IOException
import O5.r_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Robolectric supplies the Typeface, Bundle, PackageManager and Log behaviour these cases use.
 */
@RunWith(RobolectricTestRunner::class)
class CompatHelperTest {
    @Test
    fun findsRuleSpelledByLabels() {
        val table = "co.uk\ncom\nuk\n".toByteArray()
        // The labels co and uk spell the rule co.uk, which the table holds.
        assertEquals("co.uk", CompatHelper.findDomainRule(table, arrayOf("co".toByteArray(), "uk".toByteArray()), 0))
        assertNull(CompatHelper.findDomainRule(table, arrayOf("zz".toByteArray()), 0))
    }

    @Test
    fun interpolatesSymmetrically() {
        val keys = floatArrayOf(1f, 2f)
        val values = floatArrayOf(10f, 30f)
        // Negative input mirrors positive: 1.5 lies halfway between 10 and 30, giving 20, so −1.5
        // gives −20.
        assertEquals(-20f, CompatHelper.interpolate(-1.5f, keys, values), 0f)
        // Beyond the last key the value scales with the last ratio: 3 × 30 / 2 = 45; below the
        // first, 0.5 × 10 / 1 = 5.
        assertEquals(45f, CompatHelper.interpolate(3f, keys, values), 0f)
        assertEquals(5f, CompatHelper.interpolate(0.5f, keys, values), 0f)
    }

    @Test
    fun alpnNamesAreLengthPrefixed() {
        val protocols = listOf(r_2.HTTP_1_0, r_2.HTTP_1_1, r_2.HTTP_2)
        // HTTP_1_0 yields no name here and is left out.
        assertEquals(listOf("http/1.1", "h2"), CompatHelper.toProtocolNames(protocols))
        // Each name is preceded by its length byte, 8 for http/1.1 and 2 for h2, as the ALPN wire
        // format expects.
        assertArrayEquals(byteArrayOf(8) + "http/1.1".toByteArray() + byteArrayOf(2) + "h2".toByteArray(), CompatHelper.encodeProtocols(protocols))
    }

    @Test
    fun typefacesByWeightAndStyle() {
        assertSame(Typeface.DEFAULT, CompatHelper.createTypeface(null, C0.k_2.n, 0))
        // Weight 600 with style 1 already counts as bold italic.
        assertEquals(Typeface.BOLD_ITALIC, CompatHelper.instance.j(C0.k_2(600), 1)!!.style)
        assertEquals(Typeface.BOLD, CompatHelper.instance.g(C0.m_2(), C0.k_2(700), 0)!!.style)
    }

    @Test
    fun hexAndByteStrings() {
        // Upper- and lower-case hex digits both decode.
        assertEquals("Hello", String(CompatHelper.decodeHex("48656c6C6f").a))
        assertEquals("Unexpected hex digit: z", assertThrows(IllegalArgumentException::class.java) { CompatHelper.decodeHex("zz") }.message)
        val text = "h\u00e9llo"
        val bytes = text.toByteString()
        // The byte string keeps the original String object beside its UTF-8 bytes.
        assertSame(text, bytes.n)
        assertArrayEquals(text.toByteArray(), bytes.a)
    }

    @Test
    fun platformLookups() {
        assertSame(Bundle.CREATOR, CompatHelper.getParcelableCreator(Bundle::class.java))
        // String has no CREATOR field, so the lookup fails with BadParcelableException.
        assertThrows(BadParcelableException::class.java) { CompatHelper.getParcelableCreator(String::class.java) }
        val context = RuntimeEnvironment.getApplication()
        assertThrows(PackageManager.NameNotFoundException::class.java) { CompatHelper.instance.getSignatures(context.packageManager, "no.such.pkg") }
        // Under Robolectric the runtime is a JVM, not Dalvik.
        assertFalse(CompatHelper.isDalvik())
    }

    @Test
    fun profileInstallerResultsAreLogged() {
        // The log is cleared first so only these three calls' entries are compared.
        ShadowLog.clear()
        val failure = IOException("disk")
        CompatHelper.instance.d(7, failure)
        CompatHelper.instance.d(1, null)
        CompatHelper.instance.e()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(listOf(Log.ERROR, Log.DEBUG, Log.DEBUG), logs.map { it.type })
        assertEquals(listOf("RESULT_IO_EXCEPTION", "RESULT_INSTALL_SUCCESS", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), logs.map { it.msg })
        // The IO failure is attached to its error entry.
        assertSame(failure, logs[0].throwable)
    }
}
