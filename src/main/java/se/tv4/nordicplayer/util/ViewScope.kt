/*
 * Provides a main-thread coroutine scope per view, created on first use and cached in a view tag.
 * On detach the scope's job is cancelled, the tag is cleared and the listener removes itself. A
 * call after reattaching therefore builds a fresh scope instead of returning the cancelled one.
 */
package se.tv4.nordicplayer.util

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import se.tv4.nordicplayer.R

private class ViewScope : CoroutineScope {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings.
     */
    private val context = SupervisorJob() + Dispatchers.Main

    override val coroutineContext: CoroutineContext
        get() = context
}

/** Scope stored on the view's tag; it is cancelled and cleared when the view is detached. */
internal fun View.viewScope(): CoroutineScope {
    val existing: CoroutineScope? = getTag(R.id.view_scope) as? CoroutineScope
    if (existing != null) {
        return existing
    }

    val scope = ViewScope()
    setTag(R.id.view_scope, scope)
    // Only detachment ends the scope; a view that is never attached keeps its scope running.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}

        override fun onViewDetachedFromWindow(view: View) {
            scope.coroutineContext.cancel()
            view.setTag(R.id.view_scope, null)
            view.removeOnAttachStateChangeListener(this)
        }
    })

    return scope
}
