// Stand-in for okhttp3.internal.publicsuffix.PublicSuffixDatabase: only the prevailing rule e ("*") is used.
package okhttp3.internal.publicsuffix

class PublicSuffixDatabase private constructor() {
    companion object {
        @JvmField
        val e: List<String> = listOf("*")
    }
}
