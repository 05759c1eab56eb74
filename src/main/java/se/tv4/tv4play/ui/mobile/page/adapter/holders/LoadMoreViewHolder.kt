/*
 * Wraps a no-argument callback so that whatever owns the holder can trigger loading through
 * invokeLoadMore.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadMoreViewHolder(
    itemView: View,
    private val onLoadMore: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    fun invokeLoadMore() {
        onLoadMore.invoke()
    }
}
