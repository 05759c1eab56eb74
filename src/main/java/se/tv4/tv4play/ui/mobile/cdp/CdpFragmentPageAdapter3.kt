/*
 * Stores the chosen sort order in the view model's v and, when u holds a season, passes that
 * season's a to l().
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.series.SortOrder

private class CdpFragmentPageAdapter3(private val receiver: CdpFragment): (SortOrder) -> Unit {
    override fun invoke(sortOrder: SortOrder) {
        receiver.cdpViewModel.let {
            it.v = sortOrder
            it.u?.let { season -> it.l(season.a) }
        }
    }
}
