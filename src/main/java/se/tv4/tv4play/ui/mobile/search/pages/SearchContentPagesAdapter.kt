/*
 * Renders search page items as cards in the results grid. Each card shows a title, a 16:9 image
 * and a divider tinted from the image colour, and a click passes its item to the onClick callback.
 * submitList hands new lists to ListAdapter, which uses diffCallback to decide which rows to move,
 * rebind or leave alone.
 */
package se.tv4.tv4play.ui.mobile.search.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4playtab.databinding.CellDiscoverPageItemBinding

class SearchContentPagesAdapter(
  val onClick: (SearchItem.SearchPageItem) -> Unit
) : ListAdapter<SearchItem.SearchPageItem, SearchContentPagesAdapter.SearchPageViewHolder>(
  diffCallback
) {

  override fun getItemViewType(position: Int): Int {
    // The view type comes from the item itself; onCreateViewHolder ignores it and always inflates
    // the same layout.
    return getItem(position).itemViewType
  }

  override fun onBindViewHolder(holder: SearchPageViewHolder, position: Int) {
    val item = getItem(position)
    with(holder.binding) {
      // Fresh layout params make the card fill its grid cell's width while its height follows its
      // content.
      cardView.layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
      // The listener is replaced on each bind, so a recycled card always reports its current item.
      cardView.setOnClickListener { onClick(item) }
      item.asset.let {
        titleText.text = it.title
        // The divider is tinted when the image has a colour, and its tint is cleared otherwise.
        it.images?.image16x9?.color?.let { color ->
          divider.background.mutate().setTint(color)
        } ?: divider.background.mutate().setTintList(null)
        ImageRender.loadImage(root.context, image, it.images?.image16x9?.url, true)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchPageViewHolder {
    return CellDiscoverPageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
      .let {
        SearchPageViewHolder(it)
      }
  }

  class SearchPageViewHolder(val binding: CellDiscoverPageItemBinding) : RecyclerView.ViewHolder(
    binding.root
  )

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<SearchItem.SearchPageItem>() {

      // isSameAs decides whether two entries are the same row, so DiffUtil can move it instead of
      // replacing it.
      override fun areItemsTheSame(
        oldItem: SearchItem.SearchPageItem,
        newItem: SearchItem.SearchPageItem
      ) = oldItem.isSameAs(newItem)

      // Equality decides whether a matched row must be rebound; unchanged items are left as they
      // are.
      override fun areContentsTheSame(
        oldItem: SearchItem.SearchPageItem,
        newItem: SearchItem.SearchPageItem
      ) = oldItem == newItem
    }
  }
}
