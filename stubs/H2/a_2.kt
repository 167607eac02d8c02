// Stand-in for logback-core subst.Node under its R8 name: a literal (a = 0, b = text) or a variable (a = 1, b = name
// nodes, c = default nodes); d is the next node.
package H2

data class a_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: a_2? = null, @JvmField var d: a_2? = null)
