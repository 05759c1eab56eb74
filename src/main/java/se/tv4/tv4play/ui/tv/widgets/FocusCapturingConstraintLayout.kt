/*
 * A ConstraintLayout whose next-focus choice a caller can override through a hook. focusSearch
 * runs the default search and tells the hook whether focus would stay put. It then uses the hook's
 * answer, falling back to the default and then to this layout.
 */
package se.tv4.tv4play.ui.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FocusCapturingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var onInterceptFocusSearch: ((currentFocus: View?, direction: Int, suggestedNext: View?, isAtEdge: Boolean) -> View?) =
        { _, _, _, _ -> null }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val suggestedNextFocus: View? = super.focusSearch(focused, direction)
        val isAtEdge = (focused == suggestedNextFocus)
        val intercepted = onInterceptFocusSearch.invoke(focused, direction, suggestedNextFocus, isAtEdge)
        // The result is never null: with no hook answer and no default, focus lands on this
        // layout.
        return intercepted ?: suggestedNextFocus ?: this
     }
}
