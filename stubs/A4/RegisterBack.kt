// Stands in for BackHandler's R8-merged DisposableEffect body: registers the callback, unregisters on dispose.
package A4

import runtime.DisposableEffectResult

class k_2(private val dispatcher: b.D_2, private val owner: Any?, private val callback: c.f, kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        dispatcher.addCallback(owner, callback)
        return object : DisposableEffectResult {
            override fun dispose() = callback.remove()
        }
    }
}
