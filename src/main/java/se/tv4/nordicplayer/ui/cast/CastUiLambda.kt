/*
 * Wraps the arguments of one composable call in an object that can be invoked later with a
 * Composer and a changed mask. Two constructors fill the same untyped fields. One takes a cast
 * connection state, label, font family, typography and flags. The other takes a subtitle size, a
 * selection callback and two focus requesters, and fixes variant to 2. invoke reads variant to
 * pick the composable and casts each field back to the type its constructor stored, so what a
 * field means depends on which constructor built the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui.cast

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import se.tv4.nordicplayer.player.cast.CastConnectionState
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.ui.TrackSizeSelector

internal class CastUiLambda : Function2<Composer, Int, Unit> {
    // 0 and 1 show the cast status, 2 shows the subtitle size selector.
    val variant: Int
    /**
     * Holds the CastConnectionState for variants 0 and 1, or the SubtitleSize for variant 2;
     * label, resource and extra likewise change type with the constructor that filled them.
     */
    val subject: Enum<*>
    val label: Any
    val resource: Any
    val modifier: Modifier
    val extra: Any
    val size: Float
    val flag: Boolean
    val flags: Int

    /**
     * Callers must pass 0 or 1 as variant, because invoke treats any other value as the subtitle
     * variant and its casts would then fail on the fields stored here.
     */
    constructor(
        castConnectionState: CastConnectionState,
        label: String,
        fontFamily: FontFamily,
        modifier: Modifier,
        typography: Typography,
        size: Float,
        flag: Boolean,
        flags: Int,
        variant: Int,
    ) {
        this.variant = variant
        this.subject = castConnectionState
        this.label = label
        this.resource = fontFamily
        this.modifier = modifier
        this.extra = typography
        this.size = size
        this.flag = flag
        this.flags = flags
    }

    constructor(
        selectedSubtitleSize: SubtitleSize,
        onSelected: (SubtitleSize) -> Unit,
        firstItemFocusRequester: FocusRequester,
        upFocusRequester: FocusRequester,
        flag: Boolean,
        size: Float,
        modifier: Modifier,
        flags: Int,
    ) {
        this.variant = 2
        this.subject = selectedSubtitleSize
        this.label = onSelected
        this.resource = firstItemFocusRequester
        this.extra = upFocusRequester
        this.flag = flag
        this.size = size
        this.modifier = modifier
        this.flags = flags
    }

    /**
     * The changed argument is not used; both branches instead pass the stored flags, with bit 0
     * set, through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (this.variant) {
            0, 1 -> (subject as se.tv4.nordicplayer.player.cast.CastConnectionState).playerCastConnectionStatusDisplay(
                label as String,
                resource as androidx.compose.ui.text.font.FontFamily,
                modifier,
                extra as androidx.compose.material3.Typography,
                size,
                flag,
                composer,
                updateChangedFlags(flags or 0x01),
            )
            else -> TrackSizeSelector(
                subject as se.tv4.nordicplayer.state.SubtitleSize,
                label as (se.tv4.nordicplayer.state.SubtitleSize) -> Unit,
                resource as androidx.compose.ui.focus.FocusRequester,
                extra as androidx.compose.ui.focus.FocusRequester,
                flag,
                size,
                modifier,
                composer,
                updateChangedFlags(flags or 0x01),
            )
        }
    }
}
