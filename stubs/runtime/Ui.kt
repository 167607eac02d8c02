// Stands in for the Compose UI elements this app emits (layout node, Text, Button, Column, Image, AndroidView): records nodes, draws nothing.
package runtime

import F.r_2
import android.content.Context
import android.view.View

object Ui {
    /** Emits a node of [kind], lets [update] set what it shows, and composes [content] inside it. */
    @JvmStatic
    fun node(composer: r_2, kind: String, update: (UiNode) -> Unit, content: () -> Unit = {}) {
        update(composer.startNode(kind.hashCode()) { UiNode(kind) })
        content()
        composer.r(true)
    }

    @JvmStatic
    fun Text(text: String, composer: r_2) = node(composer, "Text", { it.text = text })

    @JvmStatic
    fun Button(text: String, onClick: () -> Unit, composer: r_2) = node(composer, "Button", { it.text = text; it.onClick = onClick })

    @JvmStatic
    fun Column(composer: r_2, content: () -> Unit) = node(composer, "Column", {}, content)

    /** Image(painter, modifier): the painter's drawable id and the modifier are recorded. */
    @JvmStatic
    fun Image(painter: d0.b_2, modifier: R.l_2, composer: r_2) =
        node(composer, "Image", { it.imageRes = painter.id; it.modifier = modifier })

    /** AndroidView: the view is made once by [factory] with the composition's context; [update] runs on each pass. */
    @JvmStatic
    fun <V : View> AndroidView(factory: (Context) -> V, update: (V) -> Unit, composer: r_2) = node(composer, "AndroidView", { n ->
        @Suppress("UNCHECKED_CAST")
        val view = (n.view ?: factory(composer.l(Locals.context) as Context).also { n.view = it }) as V
        n.text = view.javaClass.simpleName
        update(view)
    })
}
