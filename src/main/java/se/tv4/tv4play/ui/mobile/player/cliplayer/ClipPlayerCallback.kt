/*
 * Fills in the player screen from three kinds of value, chosen by branch. Branch 0 takes a content
 * state. For a playable clip or episode, it removes the fragment's next-content fragment and fills
 * the watch-next views with titles, a duration and publish line, and a context-menu click
 * listener. Branch 1 stores a forced-toolbar flag and then asks the fragment to update the
 * toolbar. Any other branch turns layout coordinates into a root-relative Rect for the
 * picture-in-picture source hint. All state lives on the fragment passed in.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.widgets.cards.ClipPublishFormatter
import se.tv4.tv4playtab.R
import kotlin.math.roundToInt

// branch 0: content state updates, 1: toolbar visibility, else: picture-in-picture source bounds
class ClipPlayerCallback(private val fragment: ClipPlayerFragment, val branch: Int) : (Any?) -> Unit {
    /**
     * Each branch casts value without checking it, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when(branch) {
            0 -> {
                val contentState = value as ContentState
                when (contentState) {
                    is ContentState.Playable -> {
                        // Only a Playable state clears the next-content fragment and rewrites the
                        // views; any other state leaves them as they are.
                        fragment.removeNextContentFragment()
                        when (val playableAsset = contentState.playableAsset) {
                            is Clip -> with(fragment.binding!!.watchNext) {
                                durationView.text = playableAsset.parentTitle
                                descriptionView.text = playableAsset.title
                                val duration = playableAsset.video.duration
                                val durationText = ClipPublishFormatter.joinWithBullet(
                                    duration.readableShort,
                                    playableAsset.playableFrom?.readableDistance,
                                )
                                // Live content shows only the joined text. Otherwise the string
                                // resource formats the joined text together with the short
                                // duration.
                                val titleText = if (playableAsset.video.isLiveContent) {
                                    durationText
                                } else {
                                    fragment.getString(R.string.mobile_single_publication_and_duration, durationText, duration.readableShort)
                                }
                                titleView.text = titleText
                                imageView.setOnClickListener(fragment.clipsContextMenuListener(playableAsset))
                            }

                            is Episode -> with(fragment.binding!!.watchNext) {
                                durationView.text = playableAsset.seriesTitle
                                descriptionView.text = playableAsset.title
                                // An episode's duration is nullable, unlike a clip's, so it is
                                // read with safe calls.
                                val duration = playableAsset.duration
                                val durationText = ClipPublishFormatter.joinWithBullet(
                                    duration?.readableShort,
                                    playableAsset.playableFrom?.readableDistance,
                                )
                                val titleText = if (playableAsset.isLiveContent) {
                                    durationText
                                } else {
                                    // A non-live episode with no duration gets an empty title.
                                    duration?.readableShort?.let {
                                        fragment.getString(R.string.mobile_single_publication_and_duration, durationText, it)
                                    } ?: ""
                                }
                                titleView.text = titleText
                                imageView.setOnClickListener(fragment.episodeContextMenuListener(playableAsset))
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }
            1 -> {
                // The flag is stored before updateToolbarVisibility runs, so the update reads the
                // new value.
                fragment.forceToolbar = value as Boolean
                fragment.updateToolbarVisibility()
            }
            else -> {
                val coordinates = value as LayoutCoordinates
                // Gives the top-left corner in root coordinates. For example, location (10.4,
                // 20.6) with size 100x50 becomes Rect(10, 21, 110, 71).
                val location = coordinates.localToRoot(Offset.Zero)
                // If pipManager is null, no hint is sent.
                fragment.pipManager?.updateSourceRectHint(
                    Rect(
                        location.x.roundToInt(),
                        location.y.roundToInt(),
                        (location.x + coordinates.size.width).roundToInt(),
                        (location.y + coordinates.size.height).roundToInt(),
                    ),
                )
            }
        }
    }
}
