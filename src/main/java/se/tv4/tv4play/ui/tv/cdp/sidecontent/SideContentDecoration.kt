/*
 * Adds a bottom gap of `spacing` pixels under each row of the side-content list, except rows whose
 * view type equals the ordinal of `BUTTON`, `BUTTON_PLAY`, `SEASON` or `TITLE`. View types are
 * compared with enum ordinals, so reordering `SideContentItemType` changes which rows are matched.
 */
package se.tv4.tv4play.ui.tv.cdp.sidecontent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SideContentDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            // With no adapter the type is null, which passes every check below, so the row still
            // gets spacing.
            val viewTypeInt = parent.adapter?.getItemViewType(position)
            // Buttons, seasons and titles get no bottom spacing
            if (
                ((viewTypeInt == null) || (viewTypeInt != SideContentItem.SideContentItemType.BUTTON.ordinal)) &&
                ((viewTypeInt == null) || (viewTypeInt != SideContentItem.SideContentItemType.BUTTON_PLAY.ordinal)) &&
                ((viewTypeInt == null) || (viewTypeInt != SideContentItem.SideContentItemType.SEASON.ordinal)) &&
                ((viewTypeInt == null) || (viewTypeInt != SideContentItem.SideContentItemType.TITLE.ordinal))
            ) {
                outRect.bottom = spacing
            }
        }
    }
    
}
