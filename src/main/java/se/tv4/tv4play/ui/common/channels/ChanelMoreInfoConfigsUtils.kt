/*
 * Builds the "more info" configuration for an EPG item on a channel page: texts, images, a
 * parental rating and a set of options for play, share, open-CDP and upsell. buildMoreInfoConfig
 * first derives the air-time text and a play option from the item's VOD type. It then branches on
 * the item's media type to fill in the texts, images and remaining options.
 * createUpsellOptionConfig supplies the upsell strings for every branch. Neither function keeps
 * state; the only outside inputs are string resources and, through DateUtils.isToday, the current
 * clock.
 */
package se.tv4.tv4play.ui.common.channels

import android.content.Context
import android.text.format.DateUtils

import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.model.content.channel.EpgVodType
import se.tv4.tv4play.domain.model.content.channel.isOnAir
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder
import se.tv4.tv4playtab.R

/**
 * The banner texts follow `personalized`. The popup title depends only on whether `upsell` is
 * blank, so both flags matter independently.
 */
fun createUpsellOptionConfig(context: Context, upsell: String?, personalized: Boolean) = ChannelMoreInfoConfig.OptionsConfig.UpsellOptionConfig(
    loggedInBannerText = when (personalized) {
        // A personalized logged-in banner formats the tier name into the title string; otherwise
        // it shows the plain start-button string and ignores upsell.
        true -> context.getString(R.string.upsell_dialog_personalized_title_append, upsell)
        false -> context.getString(R.string.upsell_start_button)
    },
    loggedOutBannerText = when (personalized) {
        // The logged-out banner never includes the tier name; personalized only chooses between
        // two subtitle strings.
        true -> context.getString(R.string.upsell_dialog_personalized_subtitle)
        false -> context.getString(R.string.upsell_dialog_subtitle)
    },
    popupTitle = when (upsell.isNullOrBlank()) {
        // A value of only spaces counts as blank, so the popup gets the generic button text while
        // tierName below still keeps those spaces.
        true -> context.getString(R.string.upsell_dialog_button)
        false -> context.getString(R.string.upsell_dialog_personalized_title_append, upsell)
    },
    tierName = upsell ?: "",
)

/**
 * Depending on asset an MoreInfoConfig will be built and returned.
 */
fun EpgItem.buildMoreInfoConfig(
    context: Context,
    channelId: String,
    startOverImageUrl: String?,
    upsellText: String?,
    channelIsPlayable: Boolean,
): ChannelMoreInfoConfig {
    val item = this
    // The text is null unless both start and end are set; if timeOnly gave "20:00" and "21:30",
    // the text would be "20:00 - 21:30".
    val timeText = item.start?.let { startTime ->
        item.end?.let { endTime ->
            "${DateTimeUtils.timeOnly(startTime.time)} - ${DateTimeUtils.timeOnly(endTime.time)}"
        }
    }
    // Copying media into a local val lets the later when smart-cast it to Episode, Movie or
    // SportEvent.
    val asset = item.media
    // The when has no else, so these three branches must cover every EpgVodType value; a branch
    // yields null when no play button should appear.
    val playOptionConfig = when (item.getVodType()) {

        EpgVodType.AVAILABLE -> {
            asset?.let {
                // The playable flag mirrors tier access. A user without the tier still gets a
                // button, and the asset branches then keep the upsell option, because they drop it
                // only when hasTierAccess is true.
                ChannelMoreInfoConfig.OptionsConfig.PlayOptionConfig(it.id, context.getString(R.string.start_button), it.hasTierAccess)
            }
        }

        EpgVodType.FUTURE -> {
            asset?.let {
                // A future item is never playable, whatever the tier access; only the button text
                // tells the user when it starts.
                ChannelMoreInfoConfig.OptionsConfig.PlayOptionConfig(
                    assetId = it.id,
                    buttonText = item.start?.let { calendar ->
                        val day = when {
                            // Today is tested before tomorrow. Any later or earlier day falls to
                            // the weekday name, so a start seven days ahead shows the same weekday
                            // name as today.
                            DateUtils.isToday(calendar.timeInMillis) ->
                                context.getString(R.string.today)

                            // The start time is tomorrow when one day earlier is today
                            DateUtils.isToday(calendar.timeInMillis - DateUtils.DAY_IN_MILLIS) ->
                                context.getString(R.string.tomorrow)

                            else ->
                                DateTimeUtils.WEEKDAY_FORMAT.value.format(calendar.time)
                        }

                        // watch_from gets one argument, the day word and the start time joined by
                        // a space, such as the today string followed by timeOnly's output.
                        context.getString(R.string.watch_from, "$day ${DateTimeUtils.timeOnly(calendar.time)}")
                    } ?: context.getString(R.string.start_button),
                    playable = false,
                )
            }
        }

        EpgVodType.UNAVAILABLE -> {
            // Only an item currently on air gets a play option here, and it carries the channel id
            // rather than an asset id, because there may be no asset.
            if (item.isOnAir) {
                // The third argument is the same flag the asset branches fill from hasTierAccess.
                // Here it takes channelIsPlayable instead.
                ChannelMoreInfoConfig.OptionsConfig.PlayOptionConfig(channelId, context.getString(R.string.start_button), channelIsPlayable)
            } else {
                // Without this option, the UI gets no play entry for an unavailable item that is
                // not on air.
                null
            }
        }
    }
    // A null media, or any type other than the three below, falls to the else branch, which reads
    // its texts and image from the EpgItem itself.
    return when (asset) {

        is Episode -> {
            // listOfNotNull drops the genres when they are null. The season and episode tag is
            // always present.
            val textsConfig = ChannelMoreInfoConfig.TextsConfig(
                title = asset.seriesTitle ?: asset.title,
                airTime = timeText,
                description = asset.synopsis.medium ?: asset.synopsis.brief,
                tags = listOfNotNull(
                    asset.genres?.joinToString(", "),
                    "${asset.seasonTitle}, ${context.getString(R.string.episode_title, asset.episodeNumber)}",
                ),
            )
            // Every branch uses startOverImageUrl as the logo; only the main image source differs
            // by asset type.
            val imagesConfig = ChannelMoreInfoConfig.ImagesConfig(
                image = asset.main16x9ImageWithMeta.url,
                logo = startOverImageUrl,
            )
            // Episodes share with the EPISODE type, while Movie and SportEvent both share as
            // PROGRAM.
            val shareOptionConfig = ChannelMoreInfoConfig.OptionsConfig.ShareOptionConfig(
                assetId = asset.id,
                shareTitle = asset.title,
                assetType = ShareUrlBuilder.ShareAssetType.EPISODE,
            )
            // The Episode branch offers the CDP option only when the series id is set. Movie and
            // SportEvent always offer it.
            val openCdpOptionConfig = asset.seriesId?.let { id ->
                ChannelMoreInfoConfig.OptionsConfig.OpenCdpOptionConfig(id, asset.isNews, null)
            }
            // The Episode, Movie and SportEvent branches always build the upsell as personalized.
            // It is dropped when the user has the asset's tier.
            val upsellOptionConfig = createUpsellOptionConfig(context, asset.upsell?.tierName, true).takeUnless { asset.hasTierAccess }

            // The Episode and Movie branches pass the asset's own parental rating; the other
            // branches pass null.
            ChannelMoreInfoConfig(
                texts = textsConfig,
                parentalRating = asset.parentalRating,
                images = imagesConfig,
                options = ChannelMoreInfoConfig.OptionsConfig(
                    play = playOptionConfig,
                    share = shareOptionConfig,
                    openCdp = openCdpOptionConfig,
                    upsell = upsellOptionConfig,
                ),
            )
        }

        is Movie -> {
            // Joined lists are never null, so an empty genre list still adds an empty tag.
            ChannelMoreInfoConfig(
                texts = ChannelMoreInfoConfig.TextsConfig(
                    title = asset.title,
                    airTime = timeText,
                    description = asset.synopsis.medium ?: asset.synopsis.brief,
                    tags = listOfNotNull(
                        asset.productionYear,
                        asset.genres.joinToString(", "),
                        asset.duration.readableShort,
                    ),
                ),
                parentalRating = asset.parentalRating,
                images = ChannelMoreInfoConfig.ImagesConfig(
                    image = asset.images.main16x9.url,
                    logo = startOverImageUrl,
                ),
                options = ChannelMoreInfoConfig.OptionsConfig(
                    play = playOptionConfig,
                    share = ChannelMoreInfoConfig.OptionsConfig.ShareOptionConfig(
                        assetId = asset.id,
                        shareTitle = asset.title,
                        assetType = ShareUrlBuilder.ShareAssetType.PROGRAM,
                    ),
                    openCdp = ChannelMoreInfoConfig.OptionsConfig.OpenCdpOptionConfig(
                        programId = asset.id,
                        isNews = asset.isNews,
                        null,
                    ),
                    upsell = createUpsellOptionConfig(context, asset.upsell?.tierName, true).takeUnless { asset.hasTierAccess },
                ),
            )
        }

        is SportEvent -> {
            // For a live event the tag reads as live instead of showing the round. SportEvent
            // never carries a parental rating.
            ChannelMoreInfoConfig(
                texts = ChannelMoreInfoConfig.TextsConfig(
                    title = asset.title,
                    airTime = timeText,
                    description = asset.synopsis.medium ?: asset.synopsis.brief,
                    tags = listOfNotNull(
                        asset.arena,
                        if (item.isOnAir) context.getString(R.string.live_event) else asset.round,
                        asset.league,
                        asset.genre,
                    ),
                ),
                parentalRating = null,
                images = ChannelMoreInfoConfig.ImagesConfig(
                    image = asset.images.imageWithMeta.url,
                    logo = startOverImageUrl,
                ),
                options = ChannelMoreInfoConfig.OptionsConfig(
                    play = playOptionConfig,
                    share = ChannelMoreInfoConfig.OptionsConfig.ShareOptionConfig(
                        assetId = asset.id,
                        shareTitle = asset.title,
                        assetType = ShareUrlBuilder.ShareAssetType.PROGRAM,
                    ),
                    openCdp = ChannelMoreInfoConfig.OptionsConfig.OpenCdpOptionConfig(
                        programId = asset.id,
                        isNews = asset.isNews,
                        null,
                    ),
                    upsell = createUpsellOptionConfig(context, asset.upsell?.tierName, true).takeUnless { asset.hasTierAccess },
                ),
            )
        }

        else -> {
            // The play and upsell options here are mutually exclusive: a playable channel keeps
            // the play option and drops the upsell. Otherwise the play option is removed and a
            // non-personalized upsell is built from upsellText. Share and CDP are never offered,
            // because this branch has no asset id to use.
            ChannelMoreInfoConfig(
                texts = ChannelMoreInfoConfig.TextsConfig(
                    title = item.title,
                    airTime = timeText,
                    description = item.synopsis.medium ?: item.synopsis.brief,
                    tags = emptyList(),
                ),
                parentalRating = null,
                images = ChannelMoreInfoConfig.ImagesConfig(
                    image = item.banner.url,
                    logo = startOverImageUrl,
                ),
                options = ChannelMoreInfoConfig.OptionsConfig(
                    play = playOptionConfig.takeIf { channelIsPlayable },
                    share = null,
                    openCdp = null,
                    upsell = createUpsellOptionConfig(context, upsellText, false).takeUnless { channelIsPlayable },
                ),
            )
        }
    }
}
