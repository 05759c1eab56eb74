/*
 * Renders the content detail screen of a CdpActivity from the values pushed into this callback,
 * with the branch number choosing what the value is and what the target is. Branch 0 takes a
 * CdpState: Loading shows the progress bar, Error hides it and opens an error dialog, and Success
 * runs page tracking, the upsell banner, the side content list for the asset type, the background
 * image and color, the trailer and a one-time auto start. Branch 1 cross-fades the activity's
 * background towards a ColorEvent, and the remaining branch clears a CdpViewModel's load job.
 * Success and branch 1 both read and write state kept on the activity, such as pendingAssetId,
 * blurHashWrapper, autoStartPending and animator.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import se.tv4.tv4play.domain.model.content.movie.MovieWithCdpContent
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.sport.SportEventWithCdpContent
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.color.ColorEvent
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemButton
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemCommentators
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemLabel
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemMovieSeriesMetadata
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemPlayButton
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemSportEventMetadata
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTextPrimary
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTextSecondary
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTextWithSubtitle
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTitle
import se.tv4.tv4playtab.R
import timber.log.Timber

/**
 * Branch 0 renders a [CdpViewModel.CdpState] on a [CdpActivity], branch 1 animates the
 * activity's background towards a [ColorEvent], any other branch clears the load job of a
 * [CdpViewModel].
 */
class CdpStateCallback(
    val target: Any,
    val branch: Int,
) : (Any?) -> Unit {
    /**
     * The target and the value are cast to the types the branch expects, so a branch paired with
     * the wrong target or value fails with a cast exception at run time.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // A null value also fails this cast, because the target type is not nullable; only
                // branch 1 accepts null.
                val state = p1 as CdpViewModel.CdpState
                val activity = target as CdpActivity
                // Inside with(activity), names like binding, cdpViewModel and playAsset resolve to
                // the activity's members.
                with(activity) {
                    when (state) {
                        is CdpViewModel.CdpState.Loading -> showProgressBar()
                        is CdpViewModel.CdpState.Success -> {
                            // The asset id from cdpViewModel is used both as the favorites
                            // tracking parameter and as the key that decides whether a page view
                            // is tracked.
                            val assetId = cdpViewModel.trackingAssetId()
                            val assetType = cdpViewModel.assetType
                            favoritesViewModel.trackingParams = FavoritesViewModel.TrackingParams(assetId)
                            // A page view is tracked only when the id differs from the last
                            // tracked one. For example, two Success states for id A track once,
                            // and a later Success for id B tracks again and stores B.
                            if (pendingAssetId != assetId) {
                                pendingAssetId = assetId
                                trackingManager.trackPageEvent(PageEvent.PageViewWithAssetEvent(assetId, assetType))
                            }
                            val asset = state.asset
                            val hasAccess = asset.hasTierAccess
                            val title = asset.title
                            // The upsell banner is only ever made visible here, never hidden, so
                            // after an asset without tier access it stays visible through later
                            // Success states.
                            if (!hasAccess) {
                                binding.upsellBanner.setVisible(true)
                                // A logged-in user gets a text filled with the product name only,
                                // while a logged-out user's text also gets the asset title.
                                binding.upsellBannerContent.upsellText.text = if (userStore.user.isLoggedIn()) {
                                    getString(
                                        R.string.protected_used_sub,
                                        cdpViewModel.upsellProductName(),
                                    )
                                } else {
                                    getString(
                                        R.string.protected_not_logged_in,
                                        cdpViewModel.upsellProductName(),
                                        title,
                                    )
                                }
                            }

                            // This is computed before the list is built because the auto start at
                            // the end needs to know whether to play the suggested episode or the
                            // asset itself.
                            val isSeries = asset is SeriesWithCdpContent
                            // Each list is passed to listOfNotNull, so every optional entry is
                            // written as an expression that yields null when it should not appear,
                            // and the argument order is the order the items are submitted in.
                            val sideContentItems = when (asset) {
                                is SeriesWithCdpContent -> {
                                    // Kept in a local so the null checks below smart cast it and
                                    // all buttons read the same episode.
                                    val suggestedEpisode = asset.suggestedEpisode
                                    listOfNotNull(
                                        SideContentItemLabel(asset),
                                        SideContentItemTitle(
                                            asset.title,
                                            asset.images.logo?.url,
                                        ),
                                        SideContentItemMovieSeriesMetadata(
                                            asset.parentalRating,
                                            null,
                                            asset.genres.joinToString(", "),
                                            null,
                                            resources.getQuantityString(
                                                R.plurals.endscreen_seasons,
                                                asset.numberOfSeasons,
                                                asset.numberOfSeasons,
                                            ),
                                            null,
                                        ),
                                        SideContentItemTextPrimary(
                                            asset.synopsis.brief,
                                        ),
                                        createCdpTextItem(asset),
                                        createEpisodesButton(asset),
                                        SideContentItemButton(
                                            R.drawable.ic_tv_player_episodes,
                                            getString(R.string.cdpPagerEpisodes),
                                        ).apply {
                                            // The episodes button is added for every series,
                                            // whether or not the user has tier access.
                                            onClick = { showMoreEpisodes(asset) }
                                        },
                                        if (asset.hasTierAccess && suggestedEpisode != null) {
                                            // The play button needs both tier access and a
                                            // suggested episode, and shows the episode's watched
                                            // percentage, with 0 used when it is unknown.
                                            SideContentItemPlayButton(
                                                suggestedEpisode.humanCallToAction
                                                    ?: getString(R.string.asset_play),
                                                suggestedEpisode.episode.percentageWatched ?: 0,
                                            ).apply {
                                                // Role 1 makes SuggestedEpisodePlayAction call
                                                // playAsset with false, the same flag the movie play
                                                // button passes.
                                                onClick = SuggestedEpisodePlayAction(activity, suggestedEpisode, 1)
                                            }
                                        } else {
                                            null
                                        },
                                        if (asset.hasTierAccess) {
                                            // A missing suggested episode or percentage counts as
                                            // 0 progress, which never passes the check below.
                                            val progress = suggestedEpisode?.episode?.percentageWatched ?: 0
                                            // The from-the-beginning button appears only above 1
                                            // percent: at 1 it is left out, at 2 it is added.
                                            if (progress > 1 && suggestedEpisode != null) {
                                                SideContentItemButton(
                                                    R.drawable.ic_action_play,
                                                    getString(R.string.from_the_beginning),
                                                ).apply {
                                                    // Role 0 makes SuggestedEpisodePlayAction call
                                                    // playAsset with true, the same flag the movie
                                                    // from-the-beginning button passes.
                                                    onClick = SuggestedEpisodePlayAction(activity, suggestedEpisode, 0)
                                                }
                                            } else {
                                                null
                                            }
                                        } else {
                                            null
                                        },
                                        createUpgradeButton(asset),
                                        if (asset.hasTierAccess && asset.trailer != null) {
                                            SideContentItemButton(
                                                R.drawable.ic_add,
                                                getString(
                                                    R.string.add_trailers,
                                                ),
                                            ).apply {
                                                // The trailer is read again when the click runs, and
                                                // nothing happens if it is null by then.
                                                onClick = { asset.trailer?.let { showTrailers(it) } }
                                            }
                                        } else {
                                            null
                                        },
                                        createFavoriteButton(asset),
                                        createLinkButton(asset),
                                        createClipsButton(asset),
                                    )
                                }
                                is MovieWithCdpContent -> {
                                    // Unlike the series branch, the movie buttons check hasAccess
                                    // rather than hasTierAccess.
                                    listOfNotNull(
                                        SideContentItemLabel(asset),
                                        SideContentItemTitle(
                                            asset.title,
                                            asset.images.logo?.url,
                                        ),
                                        SideContentItemMovieSeriesMetadata(
                                            asset.parentalRating,
                                            asset.productionYear,
                                            asset.genres.joinToString(", "),
                                            asset.credits.actors.joinToString(
                                                ", ",
                                            ) { person -> person.name },
                                            null,
                                            asset.duration.readableShort,
                                        ),
                                        SideContentItemTextPrimary(
                                            asset.synopsis.brief,
                                        ),
                                        createCdpTextItem(asset),
                                        asset.credits.directors.joinToString(", ") { it.name }
                                            .ifBlank { null }
                                            ?.let { directors ->
                                                SideContentItemTextWithSubtitle(
                                                    getString(R.string.directors),
                                                    directors,
                                                )
                                            },
                                        asset.playableFrom?.let { date ->
                                            SideContentItemTextSecondary(
                                                getString(R.string.release_date, date.readableDate),
                                            )
                                        },
                                        createEpisodesButton(asset),
                                        if (asset.hasAccess) {
                                            // Plays the movie with false as the second argument,
                                            // showing its progress percentage or 0 when unknown.
                                            SideContentItemPlayButton(
                                                asset.humanCallToAction
                                                    ?: getString(R.string.asset_play),
                                                asset.progressPercent ?: 0,
                                            ).apply {
                                                onClick = { playAsset(asset, false) }
                                            }
                                        } else {
                                            null
                                        },
                                        if (asset.hasAccess && (asset.progressPercent ?: 0) > 1) {
                                            SideContentItemButton(
                                                R.drawable.ic_action_play,
                                                getString(R.string.from_the_beginning),
                                            ).apply {
                                                // Passes true, matching role 0 of
                                                // SuggestedEpisodePlayAction for series.
                                                onClick = { playAsset(asset, true) }
                                            }
                                        } else {
                                            null
                                        },
                                        createUpgradeButton(asset),
                                        createFavoriteButton(asset),
                                        createLinkButton(asset),
                                        createClipsButton(asset),
                                    )
                                }
                                is SportEventWithCdpContent -> {
                                    // The sport event list has no upgrade, favorite, link or clips
                                    // buttons, and its title is shown without a logo.
                                    listOfNotNull(
                                        SideContentItemLabel(asset),
                                        SideContentItemTitle(
                                            asset.title,
                                            null,
                                        ),
                                        SideContentItemSportEventMetadata(
                                            asset.league,
                                            asset.round,
                                            asset.arena,
                                            asset.playableFrom,
                                        ),
                                        SideContentItemTextPrimary(
                                            asset.synopsis.brief,
                                        ),
                                        createCdpTextItem(asset),
                                        asset.commentators?.let { names ->
                                            SideContentItemCommentators(
                                                names,
                                            )
                                        },
                                        asset.inStudio?.let { inStudio ->
                                            SideContentItemTextWithSubtitle(
                                                getString(R.string.studio_label),
                                                inStudio,
                                            )
                                        },
                                        asset.playableFrom?.let { date ->
                                            SideContentItemTextSecondary(
                                                getString(R.string.release_date, date.readableDateTime),
                                            )
                                        },
                                        createEpisodesButton(asset),
                                        if (asset.hasAccess) {
                                            // Falls back to the generic play text when the event
                                            // has no call to action of its own.
                                            val playButtonLabel = asset.humanCallToAction ?: getString(R.string.asset_play)
                                            SideContentItemPlayButton(
                                                playButtonLabel,
                                                asset.progressPercent ?: 0,
                                            ).apply {
                                                // Role 0 makes SportEventPlayAction call playAsset
                                                // with false.
                                                onClick = SportEventPlayAction(activity, asset, 0)
                                            }
                                        } else {
                                            null
                                        },
                                        (
                                            if (asset.hasAccess) {
                                                // Start over needs the feature enabled and either
                                                // live content or more than 1 percent progress. A
                                                // live event at 0 percent shows the button, while a
                                                // finished event at 1 percent does not.
                                                val showFromBeginningButton = asset.isStartOverEnabled &&
                                                    (asset.isLiveContent || (asset.progressPercent ?: 0) > 1)
                                                // Yields the event itself or null, so the following
                                                // let builds the button only in the allowed case.
                                                if (showFromBeginningButton) asset else null
                                            } else {
                                                null
                                            }
                                        )?.let { event ->
                                            SideContentItemButton(
                                                R.drawable.ic_action_play,
                                                getString(R.string.from_the_beginning),
                                            ).apply {
                                                // Role 1 makes SportEventPlayAction call playAsset
                                                // with true.
                                                onClick = SportEventPlayAction(activity, event, 1)
                                            }
                                        },
                                    )
                                }
                                else -> {
                                    // Any other asset type throws here, before the list is
                                    // submitted and before the progress bar is hidden.
                                    throw UnsupportedOperationException("Unsupported program asset ${asset.id}")
                                }
                            }

                            // The whole list replaces the side content on every Success state.
                            binding.sideContent.submitContentItems(sideContentItems)
                            val image = asset.images.main16x9
                            // Background work runs only while the image view has no drawable, so
                            // later Success states keep the first background and do not emit a new
                            // color.
                            val drawable = binding.backgroundImage.drawable
                            if (drawable == null) {
                                if (image != null) {
                                    // The previous blur hash load is cleared before a new one is
                                    // stored in the same field.
                                    blurHashWrapper?.clear()
                                    blurHashWrapper = ImageRender.loadBlurHash(
                                        this,
                                        binding.backgroundImage,
                                        image.url,
                                        ImageRender.BlurHashSpecs(
                                            image.blurHash,
                                            4,
                                        ),
                                    )
                                }
                                // The image's color is emitted to uiColorViewModel when present,
                                // so the ambience color follows the main image.
                                val color = image?.color
                                if (color != null) {
                                    uiColorViewModel.emit(color)
                                } else {
                                    // Without an image color, the background image view is set to
                                    // no drawable.
                                    binding.backgroundImage.setImageDrawable(null)
                                }
                            }

                            // A trailer, when present, is started with false as its second
                            // argument after the side content and background are set.
                            val trailerImageAsset = asset.trailer
                            if (trailerImageAsset != null) {
                                Timber.d("start trailer: $trailerImageAsset")
                                trailerPlayer.play(trailerImageAsset, false)
                            }

                            // The progress bar shown by Loading is hidden only after a successful
                            // render; a thrown exception above leaves it visible.
                            binding.progressBar.setVisible(false)
                            // The flag is cleared before playback starts, so a later Success state
                            // cannot start playback a second time.
                            if (autoStartPending) {
                                autoStartPending = false
                                // A series auto-starts its suggested episode and does nothing when
                                // there is none. A null lastSubscriptionState counts as false for
                                // the second argument.
                                if (isSeries) {
                                    val suggestedEpisode = (asset as SeriesWithCdpContent).suggestedEpisode
                                    if (suggestedEpisode != null) {
                                        playAsset(
                                            suggestedEpisode.episode,
                                            lastSubscriptionState == true,
                                        )
                                    }
                                } else {
                                    // Other assets auto-start only if they are a PlayableAsset.
                                    if (asset is PlayableAsset) {
                                        playAsset(asset, lastSubscriptionState == true)
                                    }
                                }
                            }
                        }
                        is CdpViewModel.CdpState.Error -> {
                            // The error dialog is given finish as its callback, which closes the
                            // detail screen.
                            binding.progressBar.setVisible(false)
                            ErrorDialog.showErrorDialog(this, { finish() })
                        }
                    }
                }
            }
            // Branch 1 takes a nullable ColorEvent, and a null event leaves the current background
            // and animator untouched.
            1 -> {
                val event = p1 as ColorEvent?
                val activity = target as CdpActivity
                with(activity) {
                    if (event != null) {
                        // Cancels a running fade so two animators never write the background at
                        // the same time.
                        animator?.cancel()

                        // Interpolates ARGB from the previous event's ambience color, or
                        // tv4_green_dark when there is no previous event, to the new event's
                        // ambience color.
                        val newAnimator = ValueAnimator.ofObject(
                            ArgbEvaluator(),
                            event.previous?.toAmbienceColor ?: ContextCompat.getColor(this, R.color.tv4_green_dark),
                            event.toAmbienceColor,
                        )
                        // The duration is the platform's short animation time, read from resources
                        // in milliseconds.
                        newAnimator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                        // CdpBackgroundColorListener gets each interpolated color as the animation
                        // updates.
                        newAnimator.addUpdateListener(
                            CdpBackgroundColorListener(this),
                        )
                        newAnimator.start()
                        // Kept on the activity so the next color event can cancel this animation.
                        animator = newAnimator
                    }
                }
            }
            else -> (target as CdpViewModel).loadJob = null
        }
    }
}
