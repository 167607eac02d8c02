// Stands in for androidx.compose.ui.platform.ComposeView: an Android view hosting a runtime.Composition.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeOwners
import androidx.lifecycle.o_2
import app.ui.SwitchLambda
import runtime.Composition
import runtime.Locals

/**
 * The third constructor argument is Kotlin's default mask (MainActivity passes 6), so the style is 0.
 * Once attached, the content goes to a WrappedComposition (r0.V0) through its "owners available" callback
 * (SwitchLambda kind 24), which composes it when the view tree's lifecycle owner is at least CREATED and
 * disposes it when that owner is destroyed; leaving the window disposes it too.
 */
class ComposeView(context: Context, attrs: AttributeSet?, defaultsMask: Int) : FrameLayout(context, attrs, 0) {
    private var content: ((F.r_2, Int) -> Unit)? = null
    private var wrapped: r0.V0? = null
    var parentCompositionContext: Any? = null
        private set

    val composition: Composition? get() = wrapped?.m

    fun setParentCompositionContext(parent: Any?) {
        parentCompositionContext = parent
    }

    fun setContent(content: (F.r_2, Int) -> Unit) {
        this.content = content
        if (isAttachedToWindow) ensureComposition()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ensureComposition()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeComposition()
    }

    fun disposeComposition() {
        val host = wrapped ?: return
        wrapped = null
        ViewTreeOwners.findLifecycleOwner(this)?.let { host.onStateChanged(it, o_2.DESTROYED) } ?: host.m.dispose()
    }

    private fun ensureComposition() {
        val content = content ?: return
        val owner = ViewTreeOwners.findLifecycleOwner(this)
            ?: throw IllegalStateException("ViewTreeLifecycleOwner not found from $this")
        val host = wrapped ?: r0.V0(Composition(context).apply {
            rootLocals[Locals.lifecycleOwner] = owner
            ViewTreeOwners.findViewModelStoreOwner(this@ComposeView)?.let { rootLocals[Locals.viewModelStoreOwner] = it }
        }).also { wrapped = it }
        SwitchLambda(host, 24, content).invoke(r0.k_2(owner))
    }
}
