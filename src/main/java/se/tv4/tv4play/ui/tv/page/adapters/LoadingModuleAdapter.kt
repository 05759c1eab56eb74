/*
 * Fills a category page module with placeholder loading cells while its real content is missing.
 * The items are plain strings and nothing is bound to them, so every cell looks the same. Focus
 * handling does nothing. The bundled diff callback treats any two strings as the same item with
 * the same contents, so updates only add or remove cells by count.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4playtab.databinding.CellTvCategoryPageLoadingBinding

class LoadingModuleAdapter(
  panelId: String,
  panelMetaData: PanelMetaData,
  callback: DiffUtil.ItemCallback<String>
) : CategoryPageAdapter<String, RecyclerView.ViewHolder>(panelId, panelMetaData, callback) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView attaches the holder's view itself; the parent is
    // passed only so layout params resolve.
    return LoadingModuleItemViewHolder(
      CellTvCategoryPageLoadingBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      ).root
    )
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Nothing to bind.
  }

  override fun setOnViewHolderFocused(handler: (Int) -> Unit) {}

  class LoadingModuleItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

  companion object {
    /**
     * Because both checks always return true, DiffUtil reports no changes or moves, only size
     * differences, and no existing placeholder cell is ever rebound.
     */
    val loadingModuleItemDiffCallback = object : DiffUtil.ItemCallback<String>() {
      override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return true
      }

      override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return true
      }
    }
  }
}
