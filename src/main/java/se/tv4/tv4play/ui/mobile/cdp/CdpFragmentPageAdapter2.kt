/*
 * Sends a ShowSeasonSelector action through cdpViewModel.o, carrying the series' season list and
 * the index of the selected season in it.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel

private class CdpFragmentPageAdapter2(private val receiver: CdpFragment): () -> Unit {
    override fun invoke() {
        receiver.cdpViewModel.let { cdpViewModel ->
            if (cdpViewModel.s is SeriesWithCdpContent) {
                // Nothing is sent when s is not a SeriesWithCdpContent or u holds no season; a
                // season whose a matches no id in series.s gives index -1.
                val selectedSeason = cdpViewModel.u ?: return
                (cdpViewModel.s as? SeriesWithCdpContent)?.let { series ->
                    val selectedIndex =
                        series.s.indexOfFirst { it.id == selectedSeason.a }

                    cdpViewModel.o.a(
                        CdpViewModel.Action.ShowSeasonSelector(
                            selectedIndex,
                            series.s
                        )
                    )
                }
            }
        }
    }
}
