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

/** The third argument is Kotlin's default mask (style 0); once attached, the content goes to r0.V0 through SwitchLambda kind 24. */
class ComposeView(context: Context, attrs: AttributeSet?, defaultsMask: Int) : FrameLayout(context, attrs, 0) {
    private var content: ((F.r_2, Int) -> Unit)? = null
    private var wrapped: r0.V0? = null
    val composition: Composition? get() = wrapped?.m

    /**
     * The parent argument is dropped in this stub, while the real ComposeView composes as a child
     * of a parent composition context it is given.
     */
    fun setParentCompositionContext(parent: Any?) = Unit // MainActivity passes null: no parent composition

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
