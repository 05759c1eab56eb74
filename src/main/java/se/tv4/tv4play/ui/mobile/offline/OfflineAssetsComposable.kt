/*
 * Holds the arguments of either the offline assets list or the offline asset dialog and replays
 * the matching composable when called with a Composer. Both secondary constructors feed one
 * private constructor that stores everything in loosely typed fields, and invoke casts those
 * fields back according to variant. Variants 0 and 1 rebuild OfflineAssetsList, while variant 2,
 * which the dialog constructor always sets, calls OfflineAssetDialog on the stored
 * ComposableDialogs.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs

// Variant 2 (the offline asset dialog) keeps its callbacks in the same fields as the list variants.
@Suppress("UNCHECKED_CAST")
class OfflineAssetsComposable private constructor(
    val variant: Int,
    val target: Any?,
    val subject: Any?,
    val onPlayableClicked: Function<*>?,
    val onDownloadAction: Function<*>?,
    val onDownloadItemAction: Function<*>?,
    val onProgramClicked: Function<*>?,
    val onRemove: Function<*>?,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Variant comes last here but first in the private constructor, and modifier becomes target
     * while downloadItems becomes subject. Only 0 or 1 fit this constructor, because any other
     * value sends invoke to the dialog branch, where the casts of target and subject fail.
     */
    constructor(
        modifier: Modifier?,
        downloadItems: List<*>,
        onPlayableClicked: Function1<Any?, Unit>,
        onDownloadAction: Function2<Any?, Any?, Unit>?,
        onDownloadItemAction: Function1<Any?, Unit>?,
        onProgramClicked: Function1<Any?, Unit>,
        onRemove: Function1<Any?, Unit>,
        changed: Int,
        defaults: Int,
        variant: Int,
    ) : this(
        variant,
        modifier,
        downloadItems,
        onPlayableClicked,
        onDownloadAction,
        onDownloadItemAction,
        onProgramClicked,
        onRemove,
        changed,
        defaults,
    )

    /**
     * The callbacks are stored out of order: onDismissRequest goes into onPlayableClicked,
     * primaryAction into onDownloadItemAction, secondaryAction into onProgramClicked,
     * tertiaryAction into onRemove and extraAction into onDownloadAction.
     */
    constructor(
        dialogs: ComposableDialogs,
        offlinePlayable: OfflineItem.OfflinePlayable,
        onDismissRequest: Function0<Unit>,
        primaryAction: Function0<Unit>?,
        secondaryAction: Function0<Unit>?,
        tertiaryAction: Function0<Unit>?,
        extraAction: Function0<Unit>?,
        changed: Int,
        defaults: Int,
    ) : this(
        2,
        dialogs,
        offlinePlayable,
        onDismissRequest,
        extraAction,
        primaryAction,
        secondaryAction,
        tertiaryAction,
        changed,
        defaults,
    )

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The else branch reads the fields back in the dialog's parameter order, so extraAction,
        // kept in onDownloadAction, reaches OfflineAssetDialog last.
        when (variant) {
            0, 1 -> OfflineAssetsList(
                target as Modifier?,
                subject as List<Any?>,
                onPlayableClicked as Function1<Any?, Unit>,
                onDownloadAction as Function2<Any?, Any?, Unit>?,
                onDownloadItemAction as Function1<Any?, Unit>?,
                onProgramClicked as Function1<Any?, Unit>,
                onRemove as Function1<Any?, Unit>,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )
            else -> (target as ComposableDialogs).OfflineAssetDialog(
                subject as OfflineItem.OfflinePlayable,
                onPlayableClicked as Function0<Unit>,
                onDownloadItemAction as Function0<Unit>?,
                onProgramClicked as Function0<Unit>?,
                onRemove as Function0<Unit>?,
                onDownloadAction as Function0<Unit>?,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
