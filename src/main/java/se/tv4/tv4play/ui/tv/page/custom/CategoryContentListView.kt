/*
 * Sets up a list of category content as one horizontal row, reusing the base list view and adding
 * item spacing through a decoration fed from dimension resources.
 */
package se.tv4.tv4play.ui.tv.page.custom

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4playtab.R

@StabilityInferred(parameters = 0)
class CategoryContentListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0,
) : TV4BasicListView(context, attributeSet, defStyleAttr) {
    init {
        // Horizontal and not reversed, so items run left to right in a single row.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The spacing comes from getDimensionPixelSize, which rounds, while the width comes from
        // getDimensionPixelOffset, which truncates toward zero.
        addItemDecoration(
            CategoryContentDecoration(
                itemSpacing = resources.getDimensionPixelSize(R.dimen.spacing_1_2),
                matchParentWidth = resources.getDimensionPixelOffset(R.dimen.panel_last_card_width),
            ),
        )
    }
}
