// Stand-in for kotlin.text.StringsKt (lastIndex, trim) under its R8 name.
package v5

object f {
    @JvmStatic
    fun C(text: CharSequence): Int = text.length - 1

    @JvmStatic
    fun Y(text: CharSequence): CharSequence = text.trim()
}
