// Stands in for R8-named UI state classes: a state holder [k_2] and the state variant [e_2].
package c4

open class e_2

class k_2(@JvmField val b: Any?)
