// Stand-in for okio.Buffer (h_2) and okio.ByteString (k_2) under R8 names: only the calls the app makes.
package b6

import java.io.ByteArrayOutputStream
import java.io.EOFException

class h_2 {
    private val bytes = ByteArrayOutputStream()
    private var read = 0

    /** size */
    @JvmField
    var m = 0L

    /** writeByte */
    fun a0(b: Int): h_2 = apply { bytes.write(b); m++ }

    /** writeUtf8 */
    fun f0(text: String): h_2 = apply { val data = text.toByteArray(Charsets.UTF_8); bytes.write(data); m += data.size }

    /** readByteArray(byteCount) */
    fun j(byteCount: Long): ByteArray {
        if (byteCount < 0 || byteCount > m) throw EOFException()
        val out = bytes.toByteArray().copyOfRange(read, read + byteCount.toInt())
        read += out.size
        m -= out.size
        return out
    }
}

/** Bytes [a]; [n] caches their UTF-8 text. */
class k_2(@JvmField val a: ByteArray) {
    @JvmField
    var n: String? = null
}
