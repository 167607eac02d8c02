// Stand-in for kotlin.coroutines.CoroutineContext under its R8 name.
package e5

typealias i_2 = kotlin.coroutines.CoroutineContext
