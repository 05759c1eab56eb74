/*
 * Packs up to three captured values and an integer kind into one single-argument callback, and
 * invoke casts the captures to whatever the chosen kind expects. The branches log an exception,
 * store a measured image size into Compose state once, compute an animated offset, toggle a
 * language selector against player controls, forward a search clip selection, emit a row of
 * lazy-list items, or react to focus on a news clip. Only kind 2 returns a computed value; every
 * other branch returns Unit.
 */
package ui.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.recyclerview.widget.RecyclerView
import androidx.tv.foundation.lazy.list.TvLazyListScope
import timber.log.Timber
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.ui.mobile.search.clips.SearchClipAdapter
import se.tv4.tv4play.ui.mobile.search.clips.SearchClipItemHandler
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity
import se.tv4.tv4play.ui.tv.fallback.PageRowNullKeyFunction
import se.tv4.tv4play.ui.tv.fallback.PageRowKeyFunction
import se.tv4.tv4play.ui.tv.fallback.PageRowItemContent
import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipAdapter
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem

@Suppress("UNCHECKED_CAST")
class ViewCallbackLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val kind: Int
): (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when(kind) {
            // Expects the CrashLogger as the argument, the two strings in the second and third
            // captures, and the Throwable in the first.
            0 -> {
                (arg as CrashLogger).logException(secondCapture as String, thirdCapture as String, firstCapture as Throwable)
            }

            1 -> {
                val hasBeenPositioned = firstCapture as MutableState<Boolean>
                val imageWidthPx = secondCapture as MutableState<Float>
                val imageHeightPx = thirdCapture as MutableState<Float>

                // Once a size has been stored the flag stays true, so later layout passes are
                // ignored.
                if (hasBeenPositioned.value) {
                    return Unit
                }

                val coordinates = arg as LayoutCoordinates
                val width = coordinates.size.width.toFloat()
                val height = coordinates.size.height.toFloat()

                Timber.a("ProxyImage Width: $width")
                Timber.a("ProxyImage Height: $height")

                val currentWidth = imageWidthPx.value
                val currentHeight = imageHeightPx.value

                val checkWidth = width > 0f && width != currentWidth
                val checkHeight = height > 0f && height != currentHeight

                // Both sides must be positive and at least one must differ from the stored size.
                // For example, 300 by 0 stores nothing; 300 by 200 over a stored 0 by 0 stores
                // both and sets the flag; 300 by 200 over an equal stored size stores nothing and
                // leaves the flag false, so checking continues.
                if ((checkWidth || checkHeight) && width > 0f && height > 0f) {
                    imageWidthPx.value = coordinates.size.width.toFloat()
                    imageHeightPx.value = coordinates.size.height.toFloat()
                    hasBeenPositioned.value = true
                }
            }

            2 -> {
                val animationTarget = (secondCapture as MutableState<IntOffset?>).value
                val isInitialPosition = (thirdCapture as MutableState<Boolean>).value

                // Offset relative to the animation target, zero while still at the initial position
                val offsetState = firstCapture as State<IntOffset>?
                return if (!isInitialPosition && offsetState != null && animationTarget != null) {
                    // For example, an offset of (120, 40) against a target of (100, 0) gives (20,
                    // 40).
                    offsetState.value - animationTarget
                } else {
                    IntOffset.Zero
                }
            }

            3 -> {
                val isOpen = arg as Boolean
                val setControlsVisible = firstCapture as (Boolean, Boolean) -> Unit
                val languageSelectorOpen = secondCapture as MutableState<Boolean>
                val controlsVisible = thirdCapture as MutableState<Boolean>

                // Opening hides the controls by writing their state directly, while closing goes
                // through the captured function with both flags false instead of touching
                // controlsVisible.
                languageSelectorOpen.value = isOpen

                if (isOpen) {
                    controlsVisible.value = false
                } else {
                    setControlsVisible.invoke(false, false)
                }
            }

            // Hands the captured clip item, and the panel info taken from the captured metadata,
            // to the captured handler; the argument is not used.
            4 -> {
                val viewTypeId = SearchClipAdapter.SearchClipViewHolder.viewTypeId
                (firstCapture as SearchClipItemHandler).invoke(secondCapture as SearchItem.SearchClipItem, (thirdCapture as AssetMetaData).panelMetaData.panelInfo)
            }

            // Emits one lazy item per element of the captured row. contentType is derived from the
            // row, and the item content is built from the row, the activity and the third capture.
            5 -> {
                val headerStartPadding = TvFallbackActivity.headerStartPadding
                val row = firstCapture as List<Any?>
                val activity = secondCapture as TvFallbackActivity
                val spaceBetweenPageRowItems = PageRowNullKeyFunction.nullKeyFunction

                (arg as TvLazyListScope).items(
                    count = row.size,
                    key = null,
                    contentType = PageRowKeyFunction(spaceBetweenPageRowItems, row),
                    itemContent = ComposableLambdaImpl(-522110153, PageRowItemContent(row, activity, thirdCapture as Function1<Any?, Unit>), true))
            }

            else -> {
                val hasFocus = arg as Boolean
                val tv4NewsClipViewHolder = TV4ClipAdapter.TV4NewsClipViewHolder.viewTypeId
                val adapter = firstCapture as TV4ClipAdapter
                val holder: RecyclerView.ViewHolder = secondCapture as TV4ClipAdapter.TV4NewsClipViewHolder
                val item = thirdCapture as TV4ClipListItem

                // Only gaining focus does anything; losing focus calls neither the adapter
                // callback nor the item callback, and either one is skipped when null.
                if (hasFocus) {
                    adapter.onItemFocus?.invoke(holder.d())

                    item.onFocusChange?.invoke()
                }
            }
        }

        return Unit
    }

}
