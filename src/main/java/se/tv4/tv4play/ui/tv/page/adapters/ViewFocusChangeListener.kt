/*
 * Turns focus changes on page panel items into position callbacks. Type 0 expects a
 * CompactViewHolder and any other value a PageAssetViewHolder; both call onFocused only when focus
 * is gained.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Reports the holder's position when its view gains focus; [typeId] selects the holder type. */
class ViewFocusChangeListener(
    val holder: RecyclerView.ViewHolder,
    val typeId: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (typeId) {
            0 -> {
                // The cast runs before the focus check, so a wrong holder type fails on focus loss
                // too.
                holder as PagesPanelAdapter.CompactViewHolder
                if (hasFocus) {
                    holder.onFocused(holder.bindingAdapterPosition)
                }
            }

            else -> {
                holder as PagesPanelAdapter.PageAssetViewHolder
                if (hasFocus) {
                    holder.onFocused(holder.bindingAdapterPosition)
                }
            }
        }
    }
}
