// Stands in for Compose ui's node layer: ComposeUiNode constructor and setters, LayoutNode, node lookups.
package q0

import runtime.UiNode

/** ComposeUiNode.Constructor. */
class n_2(private val kind: String) : () -> UiNode {
    override fun invoke() = UiNode(kind)
}

/** A ComposeUiNode setter; only the modifier is recorded. */
class h_2(private val property: String) : (UiNode, Any?) -> Unit {
    override fun invoke(node: UiNode, value: Any?) {
        if (property == "modifier") node.modifier = value
    }
}

/** ComposeUiNode.Companion. */
object i_2 {
    @JvmField val b = n_2("Box")
    @JvmField val c = h_2("modifier")
    @JvmField val d = h_2("compositionLocalMap")
    @JvmField val e = h_2("measurePolicy")
    @JvmField val f = h_2("compositeKeyHash")
}

/** LayoutNode: [Z] sets its modifier. */
class D_2 {
    @JvmField var modifier: R.l_2 = R.Modifier

    fun Z(modifier: R.l_2) {
        this.modifier = modifier
    }
}

/** Node lookups: no modifier node has ancestors here, so a local reads its default. */
object f {
    @JvmStatic
    fun k(node: Any?): Any? = (node as? ui.nestedscroll.NestedScrollNode)?.parent // nearest nested-scroll ancestor (helpers)

    @JvmStatic
    fun i(node: Any?, local: Any?): Any? = (local as F.c1_2).defaultValue()
}
