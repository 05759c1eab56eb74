/*
 * Models a fallback page with four optional rows of items and prepares it for display. Images can
 * be assigned per row, a page can be checked for any items, and it can be turned into titled
 * carousel rows. Each function returns new values and shares no state.
 */
package se.tv4.tv4play.domain.model.content.fallback

import android.content.Context
import se.tv4.tv4play.R

data class FallbackPage(
    val title: String? = null,
    val description: String? = null,
    val news: List<FallbackPageRowItem>? = null,
    val programs: List<FallbackPageRowItem>? = null,
    val sports: List<FallbackPageRowItem>? = null,
    val channels: List<FallbackPageRowItem>? = null,
)

/**
 * True if any of the four lists has an item. It ignores encoder, so it can be true while
 * toCarouselRows returns no rows.
 */
fun FallbackPage.containsSomethingToShow(): Boolean {
    return !news.isNullOrEmpty() ||
            !programs.isNullOrEmpty() ||
            !sports.isNullOrEmpty() ||
            !channels.isNullOrEmpty()
}

/**
 * Replaces every item's image with a per-row drawable, so earlier images are lost, and null lists
 * stay null. A channel titled tv4 gets logo_tv4, while any other title, or a null title, gets
 * logo_mdg unless it matches channel7.
 */
fun FallbackPage.prepareForRendering(): FallbackPage {
    val news = news?.map { it.copy(image = R.drawable.bg_news) }
    val programs = programs?.map { it.copy(image = R.drawable.bg_gradient) }
    val sports = sports?.map { it.copy(image = R.drawable.bg_gradient_3) }

    // Channel items get a logo picked by their title; the title itself is cleared.
    val channels = channels?.map { item ->
        item.copy(
            title = null,
            image = when (item.title) {
                "tv4" -> R.drawable.logo_tv4
                "channel7" -> R.drawable.logo_gallery
                else -> R.drawable.logo_mdg
            }
        )
    }

    return this.copy(news = news, programs = programs, sports = sports, channels = channels)
}

/**
 * Keeps only items with a non-empty encoder, so three news items, one with a blank encoder, give a
 * news row of two.
 */
fun FallbackPage.toCarouselRows(context: Context): List<FallbackPageRow> {
    val newsTitle = context.getString(R.string.news)
    val news: List<FallbackPageRowItem> = news?.filter { !it.encoder.isNullOrEmpty() } ?: emptyList()
    val programsTitle = context.getString(R.string.programs)
    val programs: List<FallbackPageRowItem> =
        programs?.filter { !it.encoder.isNullOrEmpty() } ?: emptyList()
    val channelsTitle = context.getString(R.string.channels)
    val channels: List<FallbackPageRowItem> =
        channels?.filter { !it.encoder.isNullOrEmpty() } ?: emptyList()
    val sportsTitle = context.getString(R.string.sport)
    val sports: List<FallbackPageRowItem> =
        sports?.filter { !it.encoder.isNullOrEmpty() } ?: emptyList()

    // Rows come in the order news, programs, channels, sports, and empty ones are dropped, so an
    // all-null page gives an empty list.
    return listOfNotNull(
        FallbackPageRow(newsTitle, R.drawable.bg_news, news),
        FallbackPageRow(programsTitle, R.drawable.bg_gradient, programs),
        FallbackPageRow(channelsTitle, R.drawable.bg_gradient, channels),
        FallbackPageRow(
            sportsTitle,
            R.drawable.bg_gradient_3,
            sports
        )
    ).filter { it.items.isNotEmpty() }
}
