/*
 * Holds three captured values and, when invoked with no arguments, runs one of two click actions
 * chosen by kind, always returning Unit. For kind 0, payload must be a two-Boolean setter and
 * target an optional no-argument action. For any other kind, target must be a
 * SimilarTitleViewHolder and payload a SimilarTitlesItem. In both cases flag picks the branch.
 */
package se.tv4.nordicplayer.ui

import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SimilarTitleViewHolder
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

/**
 * No-argument callback whose behaviour is selected by [kind].
 */
class ActionCallback(val kind: Int, val target: Any?, val payload: Any?, val flag: Boolean) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // This cast runs before flag is checked, so a payload of the wrong type fails even
                // when only target is used.
                val setControlsVisible = this.payload as (Boolean, Boolean) -> Any?
                if (this.flag) {
                    val onClick = this.target as (() -> Any?)?
                    onClick?.invoke()
                } else {
                    setControlsVisible.invoke(false, false)
                }
                return Unit
            }
            else -> {
                // Both casts run before the flag check, so the item is cast even on the branch
                // that only uses the holder.
                val holder: SimilarTitleViewHolder = this.target as SimilarTitleViewHolder
                val item: CdpPageItem.SimilarTitlesItem = this.payload as CdpPageItem.SimilarTitlesItem
                if (this.flag) {
                    holder.openPage("news", PageType.REGULAR_PAGE, null)
                } else {
                    holder.openCdpCallback.invoke(item.recommendedAsset, holder.assetMetaData?.toClickEvent())
                }
                return Unit
            }
        }
    }
}
