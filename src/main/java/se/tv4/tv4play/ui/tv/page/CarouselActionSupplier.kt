/*
 * Runs one of three carousel update sequences chosen by caseIndex, each ending with
 * sendImpressions. Cases 0 and 1 refocus the panel, passing false or true, then bind the previous
 * item or the preview list; other indexes rebind all panels and schedule a CarouselRefresher.
 */
package se.tv4.tv4play.ui.tv.page

class CarouselActionSupplier(private val carousel: ContentPageCarousel, private val caseIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.caseIndex) {
            0 -> {
                ContentPageCarousel.refocusPanel(carousel, false)
                carousel.bindPreviousItem()
                carousel.sendImpressions()
            }
            1 -> {
                ContentPageCarousel.refocusPanel(carousel, true)
                carousel.bindPreviewList()
                carousel.sendImpressions()
            }
            else -> {
                carousel.rebindPanels()
                val carouselRefresher = CarouselRefresher(carousel)
                // The refresher is posted to the root layout and runs 100 ms later, after
                // rebindPanels has returned.
                carousel.rootLayout.postDelayed(carouselRefresher, 100L)
                carousel.sendImpressions()
            }
        }
    }
}
