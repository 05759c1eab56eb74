/*
 * Holds the loading cell of a panel, and its only job is to pass a panel id on to the load-more
 * callback.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class LoadMoreViewHolder(
  binding: CellTvCategoryPanelLoadingBinding,
  val onLoadMore: (panelId: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Each call from the adapter's bind step makes exactly one request.
   */
  fun loadPanel(panelId: String) {
    onLoadMore(panelId)
  }
}
