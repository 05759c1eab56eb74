/*
 * Lists the CDP page tabs, each tied to a string resource for its title; availableTabs emits them
 * in this order.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import androidx.annotation.StringRes
import se.tv4.tv4play.R

enum class CdpPageTab(@StringRes val stringRes: Int) {
    Episodes(R.string.cdpPagerEpisodes),
    Voting(R.string.poll_viewpager_tab),
    Clips(R.string.cdpPagerClips),
    Details(R.string.cdpPagerDetails),
    SimilarTitles(R.string.cdpPagerSimilarTitles)
}
