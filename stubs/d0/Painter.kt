// Stands in for Compose's Painter: here the drawable id that painterResource was given.
package d0

class b_2(@JvmField val id: Int)
