/*
 * Shows season entries in a RecyclerView and styles the entry at selectedPosition as primary and
 * the others as secondary. The initial list is submitted from the constructor. A click on a row
 * goes through its view holder's callback to onSeasonSelected with that row's item.
 * selectedPosition is a plain var, so changing it restyles rows only when they are rebound.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellCdpSeasonSelectorBinding

class CdpSeasonSelectorAdapter(
    var selectedPosition: Int,
    panels: ArrayList<SeasonSelector>,
    val onSeasonSelected: Function1<SeasonSelector.SeasonSelectorItem, Unit>,
) : ListAdapter<CdpSeasonSelectorAdapter.SeasonSelector, RecyclerView.ViewHolder>(diffCallback) {
    init {
        submitList(panels)
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, and since SeasonSelectorItem is its only
        // subclass, every position maps to view type 0.
        return when (getItem(position)) {
            is SeasonSelector.SeasonSelectorItem ->
                SeasonSelectorType.SEASON_SELECTOR.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SeasonSelectorType.SEASON_SELECTOR.id) {
            val binding = CellCdpSeasonSelectorBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false,
            )
            return CdpSeasonSelectorViewHolder(binding) { item -> onSeasonSelected(item) }
        } else {
            // Any view type other than the season selector id throws here, because no holder
            // exists for it.
            throw IllegalStateException("Unknown item type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is CdpSeasonSelectorViewHolder) return

        val item = getItem(position) as SeasonSelector.SeasonSelectorItem
        // For example, with selectedPosition 2 only the row at position 2 gets the primary text
        // style.
        val selectedSeason = selectedPosition == position

        with(holder.binding) {
            this.seasonText.text = item.title
            this.seasonText.setTextAppearance(
                holder.itemView.context,
                if (selectedSeason == true) {
                    R.style.TV4Play_TextAppearance_Semantic_Body_Primary
                } else {
                    R.style.TV4Play_TextAppearance_Semantic_Body_Secondary
                },
            )
            // The listener is set on every bind, so a recycled holder always reports the item
            // currently bound at its position.
            rootLayout.setOnClickListener { holder.onSeasonSelected(item) }
        }
    }

    sealed class SeasonSelector {
        data class SeasonSelectorItem(val id: String, val title: String) : SeasonSelector()
    }

    enum class SeasonSelectorType(val id: Int) {
        SEASON_SELECTOR(0),
        SEASON_UPSELL_SELECTOR(1),
    }

    class CdpSeasonSelectorViewHolder(
        val binding: CellCdpSeasonSelectorBinding,
        val onSeasonSelected: (SeasonSelector.SeasonSelectorItem) -> Unit,
    ) :
        RecyclerView.ViewHolder(
            binding.rootLayout,
        )

    companion object {
        /**
         * Contents are compared with data class equality, so a changed id or title rebinds the
         * row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SeasonSelector>() {
            override fun areContentsTheSame(oldItem: SeasonSelector, newItem: SeasonSelector): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SeasonSelector, newItem: SeasonSelector): Boolean {
                return oldItem is SeasonSelector.SeasonSelectorItem && newItem is SeasonSelector.SeasonSelectorItem
            }
        }
    }
}
