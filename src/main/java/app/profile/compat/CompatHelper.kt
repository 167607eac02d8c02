/*
 * Groups helpers that share no state. Profile-installer results are written to the log. Font
 * weights are mapped to sans-serif family names, and typefaces are built through the shared
 * createTypeface. A newline-separated byte table is binary-searched for a dotted label sequence,
 * and a sorted float table drives signed piecewise-linear interpolation. Smaller utilities encode
 * protocol names, decode hex, read a Parcelable CREATOR by reflection and check the VM name; the
 * companion keeps an eagerly created instance.
 */
package app.profile.compat

import A1.f

import C0.k_2
import C0.m_2
import C0.q_2

import H1.g_2

import O5.r_2

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.os.BadParcelableException
import android.os.Parcelable
import android.util.Log

import b6.h_2

import java.io.Serializable
import java.lang.reflect.Field
import java.util.Arrays

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

class CompatHelper : f, q_2, G1.b_2, j0.a_2, h6.a_2 {
    /**
     * Always returns null.
     */
    override fun a(): Map<*, *>? {
        return null
    }

    /**
     * Passes the config's fields a to e, in that order, to the g_2 constructor and returns the new
     * object.
     */
    override fun b(profileLoaderParams: sqlite.OpenHelperConfig): sqlite.OpenHelper {
        return g_2(
            profileLoaderParams.a,
            profileLoaderParams.b,
            profileLoaderParams.c,
            profileLoaderParams.d,
            profileLoaderParams.e,
        )

    }

    /**
     * Any code without a case, such as 0 or 9, gets an empty message but is still logged.
     */
    override fun d(
        code: Int,
        throwable: Serializable?,
    ) {
        val tag = "ProfileInstaller"

        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 go to the error log together with the throwable. Every other code,
        // unknown ones included, goes to the debug log without it.
        if (code != 6 && code != 7 && code != 8) {
            Log.d(
                tag,
                message,
            )
        } else {
            Log.e(
                tag,
                message,
                throwable as Throwable?,
            )
        }
    }



    /**
     * Logs a fixed diagnostic line and does nothing else.
     */
    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    override fun g(font: m_2, style: k_2, variation: Int): Typeface? {

        var family: String

        val weight = style.l

        // Integer division buckets the weight by hundreds. For example, 350 gives 3, which is
        // "sans-serif-light", and 650 gives 6, which is plain "sans-serif". A weight from -99 to
        // 99 gives 0, which is thin, and anything from 1100 up falls to the else branch.
        family = when (weight / 100) {
            0, 1 -> {
                "sans-serif-thin"
            }
            2, 3 -> {
                "sans-serif-light"
            }
            4 -> {
                "sans-serif"
            }
            5 -> {
                "sans-serif-medium"
            }
            6, 7 -> {
                "sans-serif"
            }
            8, 9, 10 -> {
                "sans-serif-black"
            }
            else -> {
                "sans-serif"
            }
        }

        var typeface: Typeface? = null
        // Every branch sets a non-empty name, so this check always passes.
        if (family.isNotEmpty()) {
            val candidate = createTypeface(family, style, variation)
            // This is what a style applied to Typeface.DEFAULT would produce, and it is used to
            // spot a family name the platform does not resolve.
            val result = Typeface.create(
                Typeface.DEFAULT, I2.d_2.k(style, variation)
            )

            // Only keep the named family if it differs from what the default would give.
            if (candidate != result && candidate != createTypeface(null, style, variation)) {
                typeface = candidate
            }
        }
        // When the named family is not distinct, plain "sans-serif" is built with the same style
        // and variation.
        return typeface ?: createTypeface("sans-serif", style, variation)
    }


    /**
     * The family is null, so createTypeface returns either Typeface.DEFAULT or the platform
     * default for the computed style.
     */
    override fun j(manager: k_2, style: Int): Typeface? {
        return createTypeface(
            null, manager, style
        )
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        // GET_SIGNATURES asks PackageManager to fill signatures; an unknown package name throws
        // NameNotFoundException.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    companion   object {
        @JvmField
        var cachedInstance: CompatHelper? = null

        /**
         * Created once, when the companion is first initialized.
         */
        @JvmField
        val instance = CompatHelper()

        /**
         * Binary-searches domain for the entry that equals the labels of rules from labelIndex
         * onward joined by '.'. Domain must be a table of entries, each ended by '\n' and sorted
         * by unsigned bytes. For example, rules ["co","uk"] with labelIndex 0 is looked up as
         * "co.uk". The matching entry is returned as a string, or null.
         */
        @JvmStatic
        fun findDomainRule(
            domain: ByteArray,
            rules: Array<ByteArray>,
            labelIndex: Int,
        ): String? {
            val PREVAILING_RULE = PublicSuffixDatabase.e
            var low = 0
            var high = domain.size

            while (low < high) {
                // The backward scan moves middle onto the '\n' before the entry that holds the
                // midpoint, or onto -1 at the table start. The increment that follows then lands
                // on the entry's first byte.
                var middle = (low + high) / 2
                while (middle > -1 && domain[middle] != '\n'.code.toByte()) {
                    middle-- // Start the search at the '\n' just before 'middle'.
                }
                middle++ // Start the search at the beginning of the rule.

                // Delimit the next rule.
                var end = 1
                // The table must end in '\n', or this scan runs past the array. Since middle
                // cancels out, the entry length below equals end.
                while (domain[middle + end] != '\n'.code.toByte()) {
                    end++
                }
                val publicSuffixLength = middle + end - middle

                // Compare the unsigned bytes; a '.' is expected between two labels.
                var compareResult: Int
                var currentLabelIndex = labelIndex
                var currentRuleLabelIndex = 0
                var publicSuffixByteIndex = 0
                var isExceptionRule = false
                while (true) {
                    val ruleChar: Int
                    // The flag marks that a label has just ended, so the next byte compared must
                    // be '.'. It has nothing to do with exception rules.
                    if (isExceptionRule) {
                        ruleChar = '.'.code
                        isExceptionRule = false
                    } else {
                        ruleChar = rules[currentLabelIndex][currentRuleLabelIndex].toInt() and 0xff
                    }
                    val domainChar =
                        domain[middle + publicSuffixByteIndex].toInt() and 0xff
                    compareResult = ruleChar - domainChar
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixByteIndex++
                    currentRuleLabelIndex++
                    if (publicSuffixByteIndex == publicSuffixLength) {
                        // The loop stops when the entry runs out, when the last label runs out, or
                        // at the first differing byte.
                        break
                    }
                    if (rules[currentLabelIndex].size == currentRuleLabelIndex) {
                        if (currentLabelIndex == rules.size - 1) {
                            break
                        }
                        currentLabelIndex++
                        isExceptionRule = true
                        // -1 becomes 0 at the next increment, so the label after the dot is read
                        // from its first byte.
                        currentRuleLabelIndex = -1
                    }
                }
                // A negative result means the key sorts before this entry, so high moves to the
                // '\n' before it. A positive result moves low past this entry's '\n'.
                if (compareResult < 0) {
                    high = middle - 1
                } else if (compareResult > 0) {
                    low = middle + end + 1
                } else {
                    // The compared bytes match; the rule is found only if the remaining lengths match too.
                    val publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex
                    // The count covers the rest of the current label plus all later labels. Dots
                    // are not counted.
                    var labelBytesLeft = rules[currentLabelIndex].size - currentRuleLabelIndex
                    for (index in currentLabelIndex + 1 until rules.size) {
                        labelBytesLeft += rules[index].size
                    }
                    // With equal prefixes, the shorter side sorts first. For "co" against the
                    // entry "co.uk", 0 key bytes remain against 3 entry bytes, so high moves down.
                    if (labelBytesLeft < publicSuffixBytesLeft) {
                        high = middle - 1
                    } else if (labelBytesLeft > publicSuffixBytesLeft) {
                        low = middle + end + 1
                    } else {
                        val charset = Charsets.UTF_8
                        // The entry is returned without its trailing '\n'.
                        return String(domain, middle, publicSuffixLength, charset)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun interpolate(
            matchValue: Float,
            matchOrder: FloatArray,
            values: FloatArray,
        ): Float {
            var result: Float
            val match = kotlin.math.abs(matchValue)
            val sign = kotlin.math.sign(matchValue)
            val insertionPoint = Arrays.binarySearch(
                matchOrder,
                match,
            )

            result = if (insertionPoint >= 0) {
                values[insertionPoint] * sign
            } else {
                // binarySearch returns -(insertion point) - 1 on a miss, and this recovers the
                // index of the first larger entry. With matchOrder [1,3] and a match of 2, the
                // result is -2, so the right index is 1 and the left index is 0.
                val nearestRightIndex = -insertionPoint - 1
                val nearestLeftIndex = nearestRightIndex - 1

                // Past the last entry, the value extrapolates along a line through the origin.
                // With matchOrder [1,3], values [10,30] and an input of 6, the result is
                // 30/3*6=60. matchValue already carries the sign here.
                if (nearestLeftIndex >= matchOrder.size - 1) {
                    val matchableValue = matchOrder[matchOrder.size - 1]
                    val valuableValue = values[matchOrder.size - 1]

                    return if (matchableValue != 0f) valuableValue / matchableValue * matchValue else 0f
                }
                // Below the first entry, interpolation runs from (0,0) to (matchOrder[0],
                // values[0]).
                if (nearestLeftIndex == -1) {
                    val matchableValueA = 0f
                    val matchableValueB = matchOrder[0]
                    val valuableValueA = 0f
                    val valuableValue = values[0]

                    val progress =
                        if (matchableValueB == matchableValueA) 0f else (match - matchableValueA) / (matchableValueB - matchableValueA)
                    val min = kotlin.math.min(
                        1f,
                        progress,
                    )
                    val max = kotlin.math.max(
                        0f,
                        min,
                    )
                    return sign * ((valuableValue - valuableValueA) * max + valuableValueA)
                }
                val matchableValueA = matchOrder[nearestLeftIndex]
                val matchableValueB = matchOrder[nearestRightIndex]
                val valuableValueA = values[nearestLeftIndex]
                val valuableValue = values[nearestRightIndex]
                // Between entries the progress is linear and clamped to 0..1. With matchOrder
                // [1,3], values [10,30] and -2, the progress is 0.5, giving 20, which becomes -20
                // after the sign.
                val progress =
                    if (matchableValueB == matchableValueA) 0f else (match - matchableValueA) / (matchableValueB - matchableValueA)
                val min = kotlin.math.min(
                    1f,
                    progress,
                )
                val max = kotlin.math.max(
                    0f,
                    min,
                )
                return sign * ((valuableValue - valuableValueA) * max + valuableValueA)
            }
            return result
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<r_2>): List<String> {
            // Keeps each protocol other than r_2.HTTP_1_0, in order, and maps it to its l value.
            return protocols.filter { r_2.HTTP_1_0 != it }.map { it.l }
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<r_2>): ByteArray {
            return h_2()
                .apply {
                    // For each name, a0 gets its String length, counted in UTF-16 chars, and f0
                    // then gets the name, in list order. The call to it.j(it.m) produces the
                    // returned bytes.
                    for (protocol in toProtocolNames(protocols)) {
                        val length = protocol.length
                        a0(length)
                        f0(protocol)
                    }
                }
                .let { it.j(it.m) }
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?, style: k_2, i: Int
        ): Typeface {

            // With no family name, style k_2.n and a true result from C0.i_2.a(i, 0),
            // Typeface.DEFAULT is returned directly.
            if (C0.i_2.a(i, 0) && style == k_2.n && (familyName == null || familyName.isEmpty())
            ) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = I2.d_2.k(
                style,
                i
            )
            // A null or empty family uses the platform default for the style; any other name goes
            // to Typeface.create.
            return if ((familyName == null || familyName.isEmpty())) {
                Typeface.defaultFromStyle(typefaceStyle)
            } else {
                Typeface.create(familyName, typefaceStyle)
            }
        }

        @JvmStatic
        fun decodeHex(hex: String): b6.k_2 {
            // An odd length throws IllegalArgumentException, and an empty string gives an empty
            // byte array.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)

            for (i in result.indices) {
                // Each output byte is the first character's c6.b_2.a value shifted left four bits
                // plus the second character's value.
                val d1 = c6.b_2.a(hex[i * 2]) shl 4
                val d2 = c6.b_2.a(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }

            return b6.k_2(result)
        }

        @JvmStatic
        fun String.toByteString(): b6.k_2 {
            val data = toByteArray(Charsets.UTF_8)

            // Setting n to the source string keeps the text alongside its UTF-8 bytes.
            return b6.k_2(data).apply { n = this@toByteString }

        }

        @JvmStatic
        fun getParcelableCreator(
            clazz: Class<*>
        ): Parcelable.Creator<*> {
            try {
                // getField only sees public fields, and get(null) reads a static one. A missing
                // field, or a value that is not a Creator, throws inside the try and is wrapped.
                val f: Field = clazz.getField("CREATOR")
                return f.get(null) as Parcelable.Creator<*>
            } catch (e: Exception) {
                // Exceptions are wrapped with their cause. Other throwables, such as Errors, are
                // caught next and keep only their message.
                throw BadParcelableException(e)
            } catch (e: Throwable) {
                throw BadParcelableException(e.message)
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // The result is true only for an exact "Dalvik" match; a missing property gives false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }
}
