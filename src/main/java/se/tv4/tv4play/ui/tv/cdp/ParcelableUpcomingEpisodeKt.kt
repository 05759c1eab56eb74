/*
 * Rebuilds a domain UpcomingEpisode by copying the parcelable's matching fields;
 * readableEpisodeAndSeasonTitle and hasTierAccess are not carried over.
 */
package se.tv4.tv4play.ui.tv.cdp

import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode

fun ParcelableUpcomingEpisode.toUpcomingEpisode() =
    UpcomingEpisode(
        id = id,
        title = title,
        seasonId = seasonId,
        seasonTitle = seasonTitle,
        image16x9 = image16x9,
        playableFrom =
            playableFromCalendar?.let {
                // playableFrom exists only when the Calendar is present; a null text field becomes
                // empty, and the fifth argument is always empty.
                DateTime(it, playableFromDateTimeHuman.orEmpty(), playableFromHuman.orEmpty(), playableFromLongHuman.orEmpty(), "")
            },
        upsell = upsell,
        logoImage = logoImage,
        image16x9Annotated = image16x9Annotated,
    )
