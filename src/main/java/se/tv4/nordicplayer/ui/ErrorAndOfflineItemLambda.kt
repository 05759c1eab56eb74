/*
 * Stores the arguments of one of two composable calls so Compose can rerun that call as a restart
 * lambda. Each constructor fills the same shared fields and sets kind. invoke then casts the
 * fields back to the types that constructor took. It calls ErrorDialog or offlinePlayableItem with
 * the composer it receives. The two branches build their changed masks from flags and changedFlags
 * in different ways.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.ui.mobile.offline.offlinePlayableItem

/**
 * Restarts either [ErrorDialog] (kind 0) or [offlinePlayableItem] (any other kind)
 * with the arguments it was first called with.
 */
@Suppress("UNCHECKED_CAST")
class ErrorAndOfflineItemLambda : (Composer, Int) -> Unit {
    /**
     * This selects the branch in invoke. The first constructor sets 0 and the second sets 1, and
     * the casts in invoke rely on that pairing.
     */
    val kind: Int
    /**
     * Each slot holds a different type per kind, so it is typed loosely and cast back in invoke.
     * Reading a slot with the other kind's type throws ClassCastException.
     */
    val uiTypeOrModifier: Any
    val fontOrOfflinePlayable: Any
    val iconOrDataLayer: Any?
    val onCancelOrResetView: Function<*>
    val onProceedOrOnSeeked: Function<*>
    /**
     * For kind 0 this is passed to ErrorDialog as an ordinary argument. For kind 1 its lowest bit
     * is set and it goes through updateChangedFlags as the changed mask.
     */
    val flags: Int
    /**
     * Kind 0 sets the lowest bit of this value and passes it through updateChangedFlags as the
     * changed mask. Kind 1 passes it unchanged as the final argument.
     */
    val changedFlags: Int

    constructor(
        uiType: UiType,
        font: FontFamily,
        icon: Int?,
        flags: Int,
        onCancel: () -> Unit,
        onProceed: () -> Unit,
        changedFlags: Int,
    ) {
        this.kind = 0
        this.uiTypeOrModifier = uiType
        this.fontOrOfflinePlayable = font
        this.iconOrDataLayer = icon
        this.flags = flags
        this.onCancelOrResetView = onCancel
        this.onProceedOrOnSeeked = onProceed
        this.changedFlags = changedFlags
    }

    /**
     * dataLayer goes in the slot kind 0 uses for the icon, resetView in the onCancel slot and
     * onSeeked in the onProceed slot. invoke reads them back in that same order.
     */
    constructor(
        modifier: Modifier,
        offlinePlayable: OfflineItem.OfflinePlayable,
        dataLayer: (OfflineItem.OfflinePlayable?) -> Unit,
        resetView: (OfflineItem.OfflinePlayable?) -> Unit,
        onSeeked: (Composer?, Int) -> Unit,
        flags: Int,
        changedFlags: Int,
    ) {
        this.kind = 1
        this.uiTypeOrModifier = modifier
        this.fontOrOfflinePlayable = offlinePlayable
        this.iconOrDataLayer = dataLayer
        this.onCancelOrResetView = resetView
        this.onProceedOrOnSeeked = onSeeked
        this.flags = flags
        this.changedFlags = changedFlags
    }

    /**
     * The caller's changed value is ignored. Only the masks stored at construction reach the
     * target call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ErrorDialog(
                uiTypeOrModifier as UiType,
                fontOrOfflinePlayable as FontFamily,
                iconOrDataLayer as Int?,
                flags,
                onCancelOrResetView as () -> Unit,
                onProceedOrOnSeeked as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> offlinePlayableItem(
                uiTypeOrModifier as Modifier,
                fontOrOfflinePlayable as OfflineItem.OfflinePlayable,
                iconOrDataLayer as (OfflineItem.OfflinePlayable?) -> Unit,
                onCancelOrResetView as (OfflineItem.OfflinePlayable?) -> Unit,
                onProceedOrOnSeeked as (Composer?, Int) -> Unit,
                composer,
                updateChangedFlags(flags or 1),
                changedFlags,
            )
        }
    }
}
