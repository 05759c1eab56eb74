/*
 * Fills a lazy list with one row per language track by acting as the list's content function.
 * Invoking it with a LazyListScope registers languageTracks.size items. Their content type comes
 * from TrackSelectorContentType and their composable content from TrackSelectorItem, both built
 * from the same track list, selection state and focus requesters.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.state.LanguageTrack

class LanguageListLambda(
    val areaWidth: MutableIntState,
    val selectedItemFocusRequester: FocusRequester,
    val firstFocusRequester: FocusRequester,
    val middleFocusRequester: FocusRequester,
    val lastFocusRequester: FocusRequester,
    val defaultTrackName: String,
    val languageTracks: List<LanguageTrack?>,
    val selectLanguage: (LanguageTrack) -> Unit,
    val selectedTrack: LanguageTrack?,
    val hasSelection: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // True only for exactly one track, so an empty list also gives false.
        val isSingleTrack = languageTracks.size == 1
        val size = languageTracks.size
        val contentType = TrackSelectorContentType(languageTracks)
        val itemContent = TrackSelectorItem(languageTracks, selectedTrack, isSingleTrack, defaultTrackName, selectedItemFocusRequester, hasSelection, selectLanguage, areaWidth, firstFocusRequester, middleFocusRequester, languageTracks, lastFocusRequester)
        // A null key leaves items keyed by position, and the cast gives the wrapped
        // TrackSelectorItem the item content type that items expects.
        @Suppress("UNCHECKED_CAST")
        scope.items(size, null, contentType, composableLambdaInstance(
            -1091073711,
            true,
            itemContent,
        ) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
