// Stands in for Compose ui's Modifier, Alignment and materializeModifier: a modifier is the list of what it asks for.
package R

import F.r_2

/** Modifier: [d] is then(other). */
interface l_2 {
    val parts: List<String>
    fun d(other: l_2): l_2 = if (other.parts.isEmpty()) this else Chain(parts + other.parts)
}

class Chain(override val parts: List<String>) : l_2 {
    override fun toString() = parts.joinToString(" ")
}

/** Modifier (the empty one). */
object Modifier : l_2 {
    override val parts: List<String> = emptyList()
    override fun toString() = "Modifier"
}

/** Alignment (BiasAlignment). */
data class d_2(val horizontal: Float, val vertical: Float)

/** Alignment.Companion: [p] is Center. */
object a_2 {
    @JvmField val p = d_2(0f, 0f)
}

/** materializeModifier. */
object m_2 {
    @JvmStatic
    fun c(composer: r_2, modifier: l_2): l_2 = modifier
}
