/*
 * Runnable tied to a contestants fragment: selector 0 smoothly scrolls the scroll view back to its
 * origin, and any other value animates the contestant list in; both need the fragment's binding to
 * be non-null.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import se.tv4.tv4play.ui.common.widgets.view.animateIn

class VoteContestantsScrollRunnable(
    val fragment: VoteContestantsFragment,
    val selector: Int,
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> {
                val binding = fragment.binding!!
                // Scrolls back to the top-left corner.
                binding.scrollView.smoothScrollBy(
                    0 - binding.scrollView.scrollX,
                    0 - binding.scrollView.scrollY
                )
            }

            else -> {
                val binding = fragment.binding!!
                binding.contestantList.animateIn()
            }
        }
    }
}
