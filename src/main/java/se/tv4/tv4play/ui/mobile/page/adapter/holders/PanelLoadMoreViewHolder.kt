package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding

class PanelLoadMoreViewHolder(
    val binding: CellContentPageItemLoadMoreBinding,
    private val onLoadMore: (panelId: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Calls onLoadMore on every invocation, so a caller that binds this holder again for the same
     * panelId asks for the next page again.
     */
    fun loadMore(panelId: String, showEndPadding: Boolean) {
        // The margin is only ever set and never reset, so once a recycled holder has had end
        // padding it keeps it.
        if (showEndPadding) {
            // Extra bottom spacing below the progress bar
            val params = binding.progressBar.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = binding.root.context.resources.getDimension(2131166602).toInt()
            binding.progressBar.layoutParams = params
        }

        onLoadMore.invoke(panelId)
    }
}
