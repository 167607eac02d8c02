// Stand-in for okhttp3.Protocol under its R8 name; l is the ALPN id.
package O5

enum class r_2(@JvmField val l: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2")
}
