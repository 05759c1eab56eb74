/*
 * Holds the binding of a search history section header cell for the adapter to fill.
 */
package se.tv4.tv4play.ui.mobile.search.common

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4playtab.databinding.CellSearchHistorySectionHeaderBinding

class SearchHistorySectionHeaderViewHolder(val binding: CellSearchHistorySectionHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
