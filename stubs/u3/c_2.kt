// Stand-in for an R8-merged helper class: Compose TextStyle resolveDefaults (i).
package u3

object c_2 {
    /** resolveDefaults: an unspecified font size becomes 14 (sp) and an unset weight FontWeight.Normal (400). */
    @JvmStatic
    fun i(style: y0.C_2, layoutDirection: J0.j_2): y0.C_2 = style.copy(
        fontSize = if (style.fontSize.isNaN()) 14f else style.fontSize,
        fontWeight = if (style.fontWeight == 0) 400 else style.fontWeight,
    )
}
