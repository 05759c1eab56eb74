package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding

class PanelLoadMoreViewHolder(
    val binding: CellContentPageItemLoadMoreBinding,
    private val onLoadMore: (panelId: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private val defaultBottomMargin =
        (binding.progressBar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    /**
     * Calls onLoadMore on every invocation, so a caller that binds this holder again for the same
     * panelId asks for the next page again.
     */
    fun loadMore(panelId: String, showEndPadding: Boolean) {
        // The margin is set on every bind, so a recycled holder returns to its default
        // margin when end padding is not wanted.
        val params = binding.progressBar.layoutParams as ViewGroup.MarginLayoutParams
        if (showEndPadding) {
            // Extra bottom spacing below the progress bar
            params.bottomMargin = binding.root.context.resources.getDimension(R.dimen.load_more_end_padding).toInt()
        } else {
            params.bottomMargin = defaultBottomMargin
        }
        binding.progressBar.layoutParams = params

        onLoadMore.invoke(panelId)
    }
}
