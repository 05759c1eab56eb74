package se.tv4.tv4play.ui.common.channels

import android.content.Context
import android.text.format.DateUtils

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.model.content.channel.EpgVodType
import se.tv4.tv4play.domain.model.content.channel.isLive
import se.tv4.tv4play.domain.model.content.misc.synopsis
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder

/**
 * The title and subtitle follow `personalized`. The button text depends only on whether `upsell`
 * is blank, so both flags matter independently.
 */
fun createUpsellOptionConfig(context: Context, upsell: String?, personalized: Boolean) = ChannelMoreInfoConfig.OptionsConfig.UpsellOptionConfig(
    title = when (personalized) {
        true -> context.getString(R.string.upsell_dialog_personalized_title_append, upsell)
        false -> context.getString(R.string.upsell_start_button)
    },
    subtitle = when (personalized) {
        true -> context.getString(R.string.upsell_dialog_personalized_subtitle)
        false -> context.getString(R.string.upsell_dialog_subtitle)
    },
    button = when (upsell.isNullOrBlank()) {
        true -> context.getString(R.string.upsell_dialog_personalized_subtitle)
        false -> context.getString(R.string.upsell_dialog_button)
    },
    upsellText = upsell ?: "",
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
    // The time range is built only when both start and end time are set, for example "20:00 -
    // 21:00". If either is missing, the range is null.
    val timeText = item.startTime?.let { startTime ->
        item.endTime?.let { endTime ->
            "${DateTimeUtils.timeOnly(startTime.time)} - ${DateTimeUtils.timeOnly(endTime.time)}"
        }
    }
    val asset = item.asset
    // The play option depends on where the item stands in VOD availability. It may be null when no
    // option applies.
    val playOptionConfig = when (item.vodType()) {

        EpgVodType.AVAILABLE -> {
            // With no asset there is nothing to play, so AVAILABLE and FUTURE both give no play
            // option.
            asset?.let {
                ChannelMoreInfoConfig.OptionsConfig.PlayOptionConfig(it.id, context.getString(R.string.start_button), it.isPremium())
            }
        }

        EpgVodType.FUTURE -> {
            asset?.let {
                // A future item is never marked premium here, whatever the asset says.
                ChannelMoreInfoConfig.OptionsConfig.PlayOptionConfig(
                    assetId = it.id,
                    name = item.startTime?.let { calendar ->
                        val day = when {
                            // Today and tomorrow are relative to the device clock. Any later start
                            // is shown as a weekday name. For example, a start tomorrow at 20:00
                            // gives the "watch_from" text filled with "tomorrow 20:00", in the
                            // localized wording.
                            DateUtils.isToday(calendar.timeInMillis) ->
                                context.getString(R.string.today)

                            // The start time is tomorrow when one day earlier is today
                            DateUtils.isToday(calendar.timeInMillis - DateUtils.DAY_IN_MILLIS) ->
                                context.getString(R.string.tomorrow)

                            else ->
                                DateTimeUtils.WEEKDAY_FORMAT.value.format(calendar.time)
                        }

                        context.getString(R.string.watch_from, "$day ${DateTimeUtils.timeOnly(calendar.time)}")
                    } ?: context.getString(R.string.start_button),
                    premium = false,
                )
            }
        }

        // Without VOD, only a live airing can be played. It plays the channel itself, keyed by
        // channelId.
        EpgVodType.UNAVAILABLE -> {
            if (item.isLive()) {
                // The third argument is the same flag the asset branches fill from isPremium().
                // Here it takes channelIsPlayable instead.
                ChannelMoreInfoConfig.OptionsConfig.PlayOptionConfig(channelId, context.getString(R.string.start_button), channelIsPlayable)
            } else {
                null
            }
        }
    }
    // The asset type picks the texts, images and share type. Any other asset, or none at all,
    // falls back to the EPG item and its channel.
    return when (asset) {

        is Episode -> {
            // listOfNotNull drops the categories when they are null. The season and episode tag is
            // always present.
            val textsConfig = ChannelMoreInfoConfig.TextsConfig(
                title = asset.showTitle ?: asset.name,
                timeText = timeText,
                description = asset.description.synopsis,
                tags = listOfNotNull(
                    asset.categories?.joinToString(", "),
                    "${asset.seasonNumber}, ${context.getString(R.string.episode_title, asset.episodeNumber)}",
                ),
            )
            val imagesConfig = ChannelMoreInfoConfig.ImagesConfig(
                item = asset.image.url,
                startOver = startOverImageUrl,
            )
            val shareOptionConfig = ChannelMoreInfoConfig.OptionsConfig.ShareOptionConfig(
                id = asset.id,
                title = asset.title,
                type = ShareUrlBuilder.ShareAssetType.EPISODE,
            )
            // The Episode branch offers the CDP option only when cdpId is set. Movie and
            // SportEvent always offer it and pass isCdp() as isOpenable.
            val openCdpOptionConfig = asset.cdpId?.let { id ->
                ChannelMoreInfoConfig.OptionsConfig.OpenCdpOptionConfig(id, asset.isOpenable, null)
            }
            // The Episode, Movie and SportEvent branches always build the upsell as personalized.
            // It is dropped for premium assets.
            val upsellOptionConfig = createUpsellOptionConfig(context, asset.upsell?.message, true).takeUnless { asset.isPremium() }

            ChannelMoreInfoConfig(
                textConfig = textsConfig,
                parentalRating = asset.parentalRating,
                images = imagesConfig,
                options = ChannelMoreInfoConfig.OptionsConfig(
                    playOption = playOptionConfig,
                    shareOption = shareOptionConfig,
                    openCdpOption = openCdpOptionConfig,
                    upsellOption = upsellOptionConfig,
                ),
            )
        }

        is Movie -> {
            // Joined lists are never null, so an empty genre or director list still adds an empty
            // tag.
            ChannelMoreInfoConfig(
                textConfig = ChannelMoreInfoConfig.TextsConfig(
                    title = asset.title,
                    timeText = timeText,
                    description = asset.synopsis.synopsis,
                    tags = listOfNotNull(
                        asset.productionYear,
                        asset.genres.joinToString(", "),
                        asset.directors.joinToString(", ") { it.name },
                        asset.duration?.text,
                    ),
                ),
                parentalRating = asset.parentalRating,
                images = ChannelMoreInfoConfig.ImagesConfig(
                    item = asset.images.poster.url,
                    startOver = startOverImageUrl,
                ),
                options = ChannelMoreInfoConfig.OptionsConfig(
                    playOption = playOptionConfig,
                    shareOption = ChannelMoreInfoConfig.OptionsConfig.ShareOptionConfig(
                        id = asset.id,
                        title = asset.title,
                        type = ShareUrlBuilder.ShareAssetType.PROGRAM,
                    ),
                    openCdpOption = ChannelMoreInfoConfig.OptionsConfig.OpenCdpOptionConfig(
                        id = asset.id,
                        isOpenable = asset.isCdp(),
                        null,
                    ),
                    upsellOption = createUpsellOptionConfig(context, asset.upsell?.message, true).takeUnless { asset.isPremium() },
                ),
            )
        }

        is SportEvent -> {
            // For a live event the tag reads as live instead of showing the subtitle. SportEvent
            // never carries a parental rating.
            ChannelMoreInfoConfig(
                textConfig = ChannelMoreInfoConfig.TextsConfig(
                    title = asset.title,
                    timeText = timeText,
                    description = asset.synopsis.synopsis,
                    tags = listOfNotNull(
                        asset.homeTeam,
                        if (asset.isLive()) context.getString(R.string.live_event) else asset.subtitle,
                        asset.league,
                        asset.category,
                    ),
                ),
                parentalRating = null,
                images = ChannelMoreInfoConfig.ImagesConfig(
                    item = asset.images.poster.url,
                    startOver = startOverImageUrl,
                ),
                options = ChannelMoreInfoConfig.OptionsConfig(
                    playOption = playOptionConfig,
                    shareOption = ChannelMoreInfoConfig.OptionsConfig.ShareOptionConfig(
                        id = asset.id,
                        title = asset.title,
                        type = ShareUrlBuilder.ShareAssetType.PROGRAM,
                    ),
                    openCdpOption = ChannelMoreInfoConfig.OptionsConfig.OpenCdpOptionConfig(
                        id = asset.id,
                        isOpenable = asset.isCdp(),
                        null,
                    ),
                    upsellOption = createUpsellOptionConfig(context, asset.upsell?.message, true).takeUnless { asset.isPremium() },
                ),
            )
        }

        else -> {
            // Without a known asset, the channel logo is the image. Play and upsell exclude each
            // other through channelIsPlayable: play is kept only when the channel is playable, and
            // the generic upsell only when it is not.
            ChannelMoreInfoConfig(
                textConfig = ChannelMoreInfoConfig.TextsConfig(
                    title = item.title,
                    timeText = timeText,
                    description = item.synopsis.synopsis,
                    tags = emptyList(),
                ),
                parentalRating = null,
                images = ChannelMoreInfoConfig.ImagesConfig(
                    item = item.channel.logoUrl(),
                    startOver = startOverImageUrl,
                ),
                options = ChannelMoreInfoConfig.OptionsConfig(
                    playOption = playOptionConfig.takeIf { channelIsPlayable },
                    shareOption = null,
                    openCdpOption = null,
                    upsellOption = createUpsellOptionConfig(context, upsellText, false).takeUnless { channelIsPlayable },
                ),
            )
        }
    }
}
