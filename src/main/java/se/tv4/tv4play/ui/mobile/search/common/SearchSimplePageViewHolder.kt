/*
 * Holds the binding of a page search result cell; unlike the asset cells, it reports no
 * impressions.
 */
package se.tv4.tv4play.ui.mobile.search.common

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4playtab.databinding.CellSearchResultSimplePageBinding

class SearchSimplePageViewHolder(val binding: CellSearchResultSimplePageBinding) :
    RecyclerView.ViewHolder(binding.root)
