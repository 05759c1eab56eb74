/*
 * Runnable that calls ContentPageCarousel.refocusPanel on the carousel it was built with.
 */
package se.tv4.tv4play.ui.tv.page

class CarouselRefresher(
    private val carousel: ContentPageCarousel,
) : Runnable {

    override fun run() {
        ContentPageCarousel.refocusPanel(carousel)
    }
}
