// Stand-in for Compose ui.text.font under R8 names: FontWeight (k_2), FontStyle (i_2), GenericFontFamily (m_2),
// PlatformTypefaces (q_2), FontFamily.Resolver (d_2), the font loader's drop-exceptions handler (g_2).
package C0

import android.graphics.Typeface
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class k_2(@JvmField val l: Int) {
    override fun equals(other: Any?) = other is k_2 && other.l == l
    override fun hashCode() = l

    companion object {
        @JvmField
        val n = k_2(400)
    }
}

object i_2 {
    /** FontStyle equality: 0 = Normal, 1 = Italic. */
    @JvmStatic
    fun a(first: Int, second: Int) = first == second
}

class m_2

interface d_2

interface q_2 {
    fun g(font: m_2, style: k_2, variation: Int): Typeface?
    fun j(manager: k_2, style: Int): Typeface?
}

/** A CoroutineExceptionHandler (key CoroutineExceptionHandler) that drops the exceptions it is given. */
class g_2(key: CoroutineExceptionHandler.Key, kind: Int) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
