package se.tv4.tv4play.ui.tv.cdp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A season as the more-episodes screen receives it in its launch intent: the id to fetch, the
 * title to list and the episode count for the subtitle.
 */
@Parcelize
data class ParcelableSeason(
    val numberOfEpisodes: Int,
    val id: String,
    val title: String,
) : Parcelable
