/*
 * Binds an episode row on the content page and reports its tracking impressions. bindEpisode has
 * two paths. With an episode, it fills the texts, sets click and card-tap handling for playback or
 * upsell, and shows download state. Without one, it blanks the texts and turns them into
 * tertiary-coloured placeholder bars. assetMetaData is stored on each bind and read by
 * getImpressions, so impressions follow the last bound item.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import java.util.Calendar
import java.util.TimeZone
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.util.capitalize
import se.tv4.tv4play.ui.common.widgets.cards.bindDetailsText
import se.tv4.tv4play.ui.common.widgets.cards.bindEpisodeCard
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction1
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellCdpEpisodeItemBinding

class EpisodeViewHolder(view: View, val clickable: Boolean, val onStartPlayback: CdpPageFunction1, val onUserDownloadAction: (DownloadAction, PlayableAsset) -> Unit, val onOpenUpsellMessage: (String?) -> Unit) : RecyclerView.ViewHolder(view), ImpressionProvider {

    private var assetMetaData: AssetMetaData? = null

    /**
     * Yields a panel impression followed by an asset impression, or an empty list when the last
     * bound item had no metadata.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        return assetMetaData?.let { data ->
            listOf(
                data.panelMetaData.toImpressionEvent(),
                data.toImpressionEvent(),
            )
        }
            ?: emptyList()
    }

    val binding = CellCdpEpisodeItemBinding.bind(view)

    fun bindEpisode(episode: CdpPageItem.EpisodeItem) {
        assetMetaData = episode.assetMetadata
        episode.episode?.let { pageEpisode ->
            binding.run {
                root.apply {
                    // Secondary backgrounds replace the tertiary placeholder colour that an
                    // earlier empty bind may have left on this recycled view.
                    title.setBackgroundColor(ContextCompat.getColor(context, R.color.content_background_secondary))
                    duration.setBackgroundColor(ContextCompat.getColor(context, R.color.content_background_secondary))
                    published.setBackgroundColor(ContextCompat.getColor(context, R.color.content_background_secondary))
                    if (clickable) {
                        setOnClickListener(CdpClickListener(1, this@EpisodeViewHolder, episode))
                    }
                }

                episodeCard.apply {
                    // Without tier access, a tap opens the upsell message for the tier, and does
                    // nothing when the episode has no upsell. With access, it starts playback of
                    // the episode id.
                    onCardClicked = {
                        if (!pageEpisode.hasTierAccess) {
                            pageEpisode.upsell?.let {
                                onOpenUpsellMessage.invoke(pageEpisode.upsell?.tierName)
                            }
                        } else {
                            onStartPlayback(pageEpisode.id)
                        }
                    }
                }

                // The card receives a lambda that creates a UTC Calendar, not a ready instance.
                episodeCard.bindEpisodeCard(pageEpisode) { Calendar.getInstance(TimeZone.getTimeZone("UTC")) }

                title.setTextOrHide(pageEpisode.title)

                description.text = pageEpisode.description

                // A missing publish date becomes an empty string, which is passed to
                // setTextOrHide.
                published.setTextOrHide(pageEpisode.playableFrom?.readableDate?.capitalize().orEmpty())

                // The label string and the readable end date are joined by one space and the whole
                // text is capitalised; with no end date the text is an empty string.
                availableUntil.setTextOrHide(pageEpisode.playableUntil?.readableDate?.let { root.context.getString(R.string.episode_available_until_label) + " " + it }?.capitalize().orEmpty())

                // The label views are nullable bindings, present only in some layout variants, and
                // show only when their value text is non-blank.
                availableUntilLabel?.setVisible(availableUntil.text.isNullOrBlank().not())

                duration.setTextOrHide(pageEpisode.duration?.readableShort.orEmpty())

                durationLabel?.setVisible(duration.text.isNullOrBlank().not())

                title.setTextColor(title.context.getColor(R.color.content_readable))

                val offlineMetaData = episode.offlineMetaData
                if (offlineMetaData != null) {
                    // Status text appears only while the state is Downloading, built from the
                    // downloading label, the percent value and " %"; any other state gives an
                    // empty string.
                    downloadTextStatus.setTextOrHide(offlineMetaData.offlineState?.takeIf { it == OfflineState.Downloading }?.let {
                        "${root.context.getString(R.string.detail_downloading_text)} " + offlineMetaData.percentDownload + " %"
                    }.orEmpty())
                } else {
                    downloadTextStatus.hide()
                }

                // Comparing with true treats a null flag as disabled.
                if (true == pageEpisode.isOfflineDownloadEnabled) {
                    downloadView.bind(episode.offlineMetaData, DownloadActionHandler(0, episode, this@EpisodeViewHolder))
                } else {
                    downloadView.hide()
                }
                // Dividers, badge and parental rating are hidden on every populated bind.
                divider?.visibility  = View.GONE
                bottomDivider?.visibility  = View.GONE
                badge?.hide()
                parentalRating.hide()
            }
        } ?: run {
            // Cleared before the card is bound, as binding the card installs its click callback.
            binding.episodeCard.onCardClicked = {}
            binding.episodeCard.bindDetailsText("")
            binding.run {
                // Removing the row listener leaves the placeholder with no tap handling.
                root.setOnClickListener(null)
                description.text = ""
                title.text = ""
                title.setBackgroundColor(ContextCompat.getColor(root.context, R.color.content_background_tertiary))
                duration.text = ""
                duration.setBackgroundColor(ContextCompat.getColor(root.context, R.color.content_background_tertiary))
                published.text = ""
                published.setBackgroundColor(ContextCompat.getColor(root.context, R.color.content_background_tertiary))
            }
        }
    }
}
