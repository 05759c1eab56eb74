package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.view.View
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.ui.mobile.contextmenu.buildMovieConfig
import se.tv4.tv4play.ui.mobile.contextmenu.buildSeriesConfig

/**
 * Variants 0 and 1 open the movie menu and any other value the series menu. The asset is cast to
 * match, so a wrong type throws ClassCastException.
 */
class CardActionHandler(
    val viewHolder: MyListAdapter.ProgramViewHolder,
    val item: MyListAdapter.MyListItem.ProgramItem,
    val variant: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (variant) {
            0 -> viewHolder.listeners.onItemClick(buildMovieConfig(item.programAsset as Movie))
            1 -> viewHolder.listeners.onItemClick(buildMovieConfig(item.programAsset as Movie))
            2 -> viewHolder.listeners.onItemClick(buildSeriesConfig(item.programAsset as Series))
            else -> viewHolder.listeners.onItemClick(buildSeriesConfig(item.programAsset as Series))
        }
    }
}
