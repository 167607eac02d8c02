// Stand-in for kotlin.jvm.functions.Function0 / Function1 under R8 names.
package m5

typealias a_2<R> = () -> R
typealias c_2<P, R> = (P) -> R
