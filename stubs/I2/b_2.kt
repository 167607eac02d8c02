// Stands in for compose's VelocityTracker: [b] and [c] the x and y trackers, [a] the last move time.
// owner: helpers
package I2

class b_2 {
    @JvmField var a = 0L
    @JvmField val b = l0.b_2()
    @JvmField val c = l0.b_2()
}
