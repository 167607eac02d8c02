// Stands in for an R8-merged class (logback's LogbackLock, a Shape, a config helper); [a] is the merged kind.
package L2

open class g_2(@JvmField val a: Int)
