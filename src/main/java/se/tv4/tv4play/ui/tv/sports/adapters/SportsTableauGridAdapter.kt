package se.tv4.tv4play.ui.tv.sports.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.common.sports.model.SportsTableauItem
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgSportsCard

/**
 * SportsTableauGridAdapter is the adapter for the grid of sport events for a sport event panel.
 *
 */
class SportsTableauGridAdapter(
    private val sportEventClickListener: (SportEvent) -> Unit,
    private val viewFocusListener: (View) -> Unit,
) :
    ListAdapter<SportsTableauItem, RecyclerView.ViewHolder>(SportsTableauItem.diffCallback) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Only event cards are bound here: the cast assumes every item in this list is a
     * SportEventItem, and any other item type throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as SportsTableauItem.SportEventItem
        (holder as TvSportsTableauAdapter.SportEventViewHolder).bind(item)
    }

    /**
     * Every view type gets the same stretched sports card, so viewType is ignored; the holder is
     * reused from TvSportsTableauAdapter so both lists bind cards the same way. The holder's view is
     * the card's inflated root, so the card does not attach it to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val card = Tv4EpgSportsCard(
            context = context,
            attachToParent = false,
            cardSize = Tv4EpgSportsCard.Tv4EpgSportsCardSize.STRETCH,
            onViewFocused = viewFocusListener
        )
        return TvSportsTableauAdapter.SportEventViewHolder(
            card,
            sportEventClickListener,
            onViewFocused = viewFocusListener
        )
    }
}
