/*
 * Renders one entry of a track selector row as a focusable button showing a tick and a language
 * label. The owner supplies the entry list, the current track, shared focus requesters and a focus
 * counter, and invoke is then called once per lazy item index. Each call resolves the entry's
 * label and picks or creates a focus requester. It then wires the click handler, the width and
 * focus rules, colours and padding into FocusableTextButton, drawing a selected entry white with a
 * visible tick.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTrackPurpose
import se.tv4.nordicplayer.util.whenTrue

/**
 * Holds inputs shared by every item in one row and keeps no state of its own; items is indexed by
 * invoke, while trackList is only handed on to the focus rules.
 */
internal class TrackSelectorItemContent(
    private val items: List<LanguageTrack?>,
    private val track: LanguageTrack?,
    private val hideLabel: Boolean,
    private val label: String,
    private val selectedRequester: FocusRequester,
    private val indented: Boolean,
    private val onSelect: Function1<LanguageTrack?, Unit>,
    private val focusCount: MutableIntState,
    private val nextRequester: FocusRequester,
    private val previousRequester: FocusRequester,
    private val trackList: List<LanguageTrack?>,
    private val lastRequester: FocusRequester,
) {
    /**
     * Must run inside composition, and index must be a valid position in items or the lookup
     * throws.
     */
    @Composable
    operator fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
    ) {
        // Entries may be null, and a null entry always ends up showing label as its text.
        val langTrack = items[index]
        // Plain equality, so a null entry is selected exactly when track is null too.
        val isSelected = langTrack == track
        // Maps the primary subtag of the track's language code to a localized name,
        // falling back to the given label when nothing can be resolved.
        val langTrackLabel =
            if (hideLabel) {
                // With hideLabel set, every entry shows the same label whatever its track holds.
                label
            } else {
                when {
                    // A track that describes music and sound gets its own label before its
                    // language code is looked at, so its code is ignored.
                    langTrack?.purpose == LanguageTrackPurpose.DESCRIBES_MUSIC_AND_SOUND -> {
                        stringResource(id = R.string.trk_music)
                    }

                    // The code is cut at its first non-letter, so "en-US" and "en_GB" both become
                    // "en". The split always yields at least one piece, so any non-null code
                    // produces some text. Matching is exact and case-sensitive: "EN", like an
                    // unknown code such as "xx", finds no branch and is shown as the raw subtag
                    // rather than label. Only a null track or a null code reaches the null branch
                    // and falls back to label. "qol" and "und" share one label, as do "nb" and
                    // "no".
                    langTrack?.languageCode != null -> {
                        Regex(pattern = "[^a-zA-Z]")
                            .split(langTrack.languageCode, limit = 0)
                            .getOrNull(0)
                            ?.let { lang ->
                                when (lang) {
                                    "sv" -> stringResource(id = R.string.trk_swe)
                                    "de" -> stringResource(id = R.string.trk_deu)
                                    "en" -> stringResource(id = R.string.trk_eng)
                                    "es" -> stringResource(id = R.string.trk_spa)
                                    "fi" -> stringResource(id = R.string.trk_fin)
                                    "fr" -> stringResource(id = R.string.trk_fra)
                                    "nb", "no" -> stringResource(id = R.string.trk_nor)
                                    "nl" -> stringResource(id = R.string.trk_nld)
                                    "qol" -> stringResource(id = R.string.trk_qol)
                                    "und" -> stringResource(id = R.string.trk_qol)
                                    "qaf" -> stringResource(id = R.string.trk_qaf)
                                    "qag" -> stringResource(id = R.string.trk_qag)
                                    "qai" -> stringResource(id = R.string.trk_qai)
                                    "qhi" -> stringResource(id = R.string.trk_qhi)
                                    "qvi" -> stringResource(id = R.string.trk_qvi)
                                    "qad" -> stringResource(id = R.string.trk_qad)
                                    "qd" -> stringResource(id = R.string.trk_qd)
                                    "ar" -> stringResource(id = R.string.trk_ara)
                                    "bg" -> stringResource(id = R.string.trk_bul)
                                    "cs" -> stringResource(id = R.string.trk_ces)
                                    "da" -> stringResource(id = R.string.trk_dan)
                                    "el" -> stringResource(id = R.string.trk_ell)
                                    "et" -> stringResource(id = R.string.trk_est)
                                    "fa" -> stringResource(id = R.string.trk_fas)
                                    "he" -> stringResource(id = R.string.trk_heb)
                                    "hi" -> stringResource(id = R.string.trk_hin)
                                    "hr" -> stringResource(id = R.string.trk_hrv)
                                    "hu" -> stringResource(id = R.string.trk_hun)
                                    "is" -> stringResource(id = R.string.trk_isl)
                                    "it" -> stringResource(id = R.string.trk_ita)
                                    "ja" -> stringResource(id = R.string.trk_jpn)
                                    "lt" -> stringResource(id = R.string.trk_lit)
                                    "lv" -> stringResource(id = R.string.trk_lvs)
                                    "mk" -> stringResource(id = R.string.trk_mkd)
                                    "pl" -> stringResource(id = R.string.trk_pol)
                                    "pt" -> stringResource(id = R.string.trk_por)
                                    "ro" -> stringResource(id = R.string.trk_ron)
                                    "ru" -> stringResource(id = R.string.trk_rus)
                                    "sk" -> stringResource(id = R.string.trk_slk)
                                    "sl" -> stringResource(id = R.string.trk_slv)
                                    "sq" -> stringResource(id = R.string.trk_sqi)
                                    "sr" -> stringResource(id = R.string.trk_srp)
                                    "tr" -> stringResource(id = R.string.trk_tur)
                                    "uk" -> stringResource(id = R.string.trk_ukr)
                                    "zh" -> stringResource(id = R.string.trk_zho)
                                    else -> lang
                                }
                            }
                    }

                    else -> null
                } ?: label
            }
        // The selected entry reuses selectedRequester so that focus can be sent to it from outside
        // this item, while every other entry keeps its own requester across recompositions.
        val itemFocusRequester =
            if (isSelected) {
                selectedRequester
            } else {
                remember { FocusRequester() }
            }
        // The click handler is rebuilt only when onSelect or this entry's track changes. The width
        // modifier is tied to focusCount being above zero. The focus properties receive this index
        // together with trackList and the shared next, previous and last requesters to decide
        // where focus moves from this entry. Only the indented variant gets start padding, while
        // end padding is always 8dp.
        FocusableTextButton(
            onClick = remember(onSelect, langTrack) { TrackSelectorOnClick(onSelect, langTrack) },
            modifier =
                Modifier.Companion
                    .whenTrue(focusCount.intValue > 0, TrackSelectorWidthModifier(focusCount))
                    .focusRequester(itemFocusRequester)
                    .focusProperties(
                        TrackSelectorFocusProperties(
                            nextRequester = nextRequester,
                            itemFocusRequester = itemFocusRequester,
                            previousRequester = previousRequester,
                            index = index,
                            trackList = trackList,
                            lastRequester = lastRequester,
                        ),
                    ),
            shape = RoundedCornerShape(size = 6.dp),
            colors = TrackSelectorContainerColor(if (isSelected) Color.White else colorResource(id = R.color.ui_button_bg)),
            contentPadding =
                PaddingValues(
                    start = if (indented) 8.dp else 0.dp,
                    end = 8.dp,
                ),
        ) {
            // The row fills the button's width so the tick and the label sit at its start, centred
            // vertically.
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tick is always laid out and only hidden through alpha, so selected and
                // unselected labels start at the same horizontal offset.
                Icon(
                    painter = painterResource(id = R.drawable.ic_tick_circle),
                    contentDescription = null,
                    modifier =
                        Modifier.Companion
                            .alpha(if (isSelected) 1.0f else 0.0f)
                            .padding(end = 8.dp),
                )
                Text(
                    text = langTrackLabel,
                    style = MaterialTheme.typography.labelMedium,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
