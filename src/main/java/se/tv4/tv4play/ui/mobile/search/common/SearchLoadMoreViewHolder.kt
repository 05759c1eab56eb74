/*
 * Wraps the loading-more cell's root view; the binding itself is not kept.
 */
package se.tv4.tv4play.ui.mobile.search.common

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4playtab.databinding.CellLoadingMoreBinding

class SearchLoadMoreViewHolder(binding: CellLoadingMoreBinding) : RecyclerView.ViewHolder(binding.root)
