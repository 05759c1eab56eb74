/*
 * Holds the arguments of one of two composable calls and replays that call when invoked. The panel
 * constructor captures a MultiSinglePanelView call, and the dialogs constructor captures a
 * popupCheckBoxDialog call. Each constructor fixes mode, and invoke switches on it to cast the
 * untyped fields back to the types that constructor stored. invoke ignores its second argument and
 * passes the saved changed flags with the lowest bit set, so the replayed call runs again instead
 * of skipping.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.mobile.cdp.CdpCallback
import se.tv4.tv4play.ui.mobile.page.adapter.holders.MultiSinglePanelView

// Fields are shared between the dialog mode (0) and the panel mode (1)
class DialogOrPanelLambda : Function2<Composer, Int, Unit> {

    /**
     * Set only by the constructors, so it always matches the kinds of values held in the fields
     * below; invoke treats 0 as the dialog and any other value as the panel.
     */
    val mode: Int
    /**
     * The MultiSinglePanel in panel mode, the ComposableDialogs receiver in dialog mode.
     */
    val target: Any?
    val trackingManager: Any?
    val impressionCache: Any?
    val metaData: Any?
    val onPlayableClick: Any?
    val onProgramClick: Function1<*, *>?
    val onPageClick: Any?
    val onToggleClick: Function<*>?
    val showHeader: Boolean
    val changedFlags: Int

    constructor(
        panel: MultiSinglePanel,
        trackingManager: TrackingManager,
        impressionCache: ImpressionCache,
        metaData: PanelMetaData?,
        onPlayableClick: Function3<*, *, *, *>,
        onProgramClick: Function1<*, *>,
        onPageClick: Function3<*, *, *, *>,
        onToggleClick: Function2<*, *, *>,
        showHeader: Boolean,
        changedFlags: Int
    ) {
        this.mode = 1
        this.target = panel
        this.trackingManager = trackingManager
        this.impressionCache = impressionCache
        this.metaData = metaData
        this.onPlayableClick = onPlayableClick
        this.onProgramClick = onProgramClick
        this.onPageClick = onPageClick
        this.onToggleClick = onToggleClick
        this.showHeader = showHeader
        this.changedFlags = changedFlags
    }

    constructor(
        dialogs: ComposableDialogs,
        title: String?,
        message: String?,
        caption: String?,
        showHeader: Boolean,
        topButtonText: String?,
        bottomButtonText: String?,
        onTopButtonPressed: CdpCallback,
        onCheckedChange: Function1<*, *>?,
        changedFlags: Int
    ) {
        this.mode = 0
        this.target = dialogs
        // In dialog mode the field names no longer describe their contents: title, message and
        // caption sit in trackingManager, impressionCache and metaData, the two button texts sit
        // in onPlayableClick and onPageClick, the callback sits in onToggleClick and
        // onCheckedChange sits in onProgramClick.
        this.trackingManager = title
        this.impressionCache = message
        this.metaData = caption
        this.showHeader = showHeader
        this.onPlayableClick = topButtonText
        this.onPageClick = bottomButtonText
        this.onToggleClick = onTopButtonPressed
        this.onProgramClick = onCheckedChange
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (mode) {
            // Reads the fields in the order the dialog constructor filled them; changing either
            // side alone breaks the casts at runtime.
            0 -> (target as ComposableDialogs).popupCheckBoxDialog(
                trackingManager as String?,
                impressionCache as String?,
                metaData as String?,
                showHeader,
                onPlayableClick as String?,
                onPageClick as String?,
                onToggleClick as CdpCallback,
                onProgramClick as Function1<Any?, Unit>?,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> MultiSinglePanelView(
                target as MultiSinglePanel,
                trackingManager as TrackingManager,
                impressionCache as ImpressionCache,
                metaData as PanelMetaData?,
                onPlayableClick as Function3<Any?, Any?, Any?, Unit>,
                onProgramClick as Function1<Any?, Unit>,
                onPageClick as Function3<Any?, Any?, Any?, Unit>,
                onToggleClick as Function2<Any?, Any?, Unit>,
                showHeader,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
