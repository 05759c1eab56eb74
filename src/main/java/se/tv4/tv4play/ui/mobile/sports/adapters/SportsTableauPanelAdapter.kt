package se.tv4.tv4play.ui.mobile.sports.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.sports.model.SportsTableauItem
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgSportsCard
import se.tv4.tv4play.domain.model.content.sport.SportEvent

class SportsTableauPanelAdapter(
    private val onSportEventClicked: (SportEvent) -> Unit,
) : ListAdapter<SportsTableauItem, RecyclerView.ViewHolder>(SportsTableauItem.diffCallback) {
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same sports card, so the value from getItemViewType never
        // changes which holder is built.
        val cardView = Tv4EpgSportsCard(parent.context, null, 0, 0, false)
        return SportsTableauAdapter.SportEventViewHolder(cardView, onSportEventClicked)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts throw ClassCastException if the list holds any SportsTableauItem other than
        // SportEventItem.
        val viewHolder = holder as SportsTableauAdapter.SportEventViewHolder
        val item = getItem(position)
        item as SportsTableauItem.SportEventItem
        viewHolder.bind(item)
    }

    /** Empties the list at once, without diffing it against the cards of the row bound before. */
    fun clearItems() = submitList(null)
}
