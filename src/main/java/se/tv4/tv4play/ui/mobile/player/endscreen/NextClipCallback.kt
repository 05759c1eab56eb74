/*
 * One callback class serves three observers, chosen by kind. Kind 0 takes a new NextClipContent:
 * it sets the background image, submits the list and scrolls to and highlights the next card. Kind
 * 1 writes the seconds into the countdown text. Any other kind reacts to the countdown state:
 * FINISHED plays the following clip, and ABORTED fades the text out. Every branch expects the
 * fragment's binding to be non-null when it runs.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.ui.common.widgets.view.fadeOut
import se.tv4.tv4play.ui.common.widgets.view.highlight
import se.tv4.tv4play.ui.mobile.player.endscreen.CountDownViewModel.CountDownState

// kind 0 observes the next clip content, 1 the countdown seconds, any other the countdown state
internal class NextClipCallback(
    private val fragment: ClipPlayerNextContentFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val content = value as NextClipContent
                val binding = fragment.binding!!
                // The background uses the image of the clip at itemIndex. An itemIndex outside
                // items throws.
                binding.backgroundImage.loadImage(content.items[content.itemIndex].image)
                content.items.loadIntoAdapter()
                scrollToNextClipAndAnimate(content.items, content.itemIndex)
            }

            1 -> {
                fragment.binding!!.nextClipCountDownText.text =
                    fragment.getString(2132083284, value as Int)
            }

            else -> when (value as CountDownState?) {
                // Reads the latest content from the view model, and nothing plays if none was set.
                // With 3 items, itemIndex 2 wraps to index 0, and itemIndex 1 plays index 2.
                CountDownState.FINISHED -> fragment.nextClipViewModel.value.mutableContent.value?.let {
                    it.items[if (it.itemIndex != it.items.lastIndex) it.itemIndex + 1 else 0]
                }?.let {
                    fragment.playClip(it, true)
                }

                CountDownState.ABORTED -> fragment.binding!!.nextClipCountDownText.fadeOut()
                else -> {}
            }
        }
    }

    private fun List<Clip>.loadIntoAdapter() {
        fragment.clipListAdapter.submitList(this)
    }

    /**
     * Uses the same wrap rule as FINISHED, so the highlighted card is the one the countdown would
     * play.
     */
    private fun scrollToNextClipAndAnimate(items: List<Clip>, currentItemIndex: Int) {
        with(fragment.binding!!.clipList) {
            scrollToPosition(
                if (currentItemIndex == items.lastIndex) 0 else currentItemIndex + 1
            )

            // Right after scrollToPosition the holder may not be laid out yet. In that case this
            // returns null and no card is highlighted.
            findViewHolderForAdapterPosition(
                if (currentItemIndex == items.lastIndex) 0 else currentItemIndex + 1
            )?.itemView?.highlight()
        }
    }
}
