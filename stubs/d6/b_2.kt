// Stand-in for org.slf4j.Logger under its R8 name: the name (e) and two log calls (f, g).
package d6

interface b_2 {
    fun e(): String
    fun f(msg: String)
    fun g(msg: String)
}
